/*
 * Carries a model file's name, bytes and target kind, and write and read encode these three fields
 * in the same order. On arrival, handle writes the bytes into the custom or auth model directory,
 * but only for a player passing permission level 4, then sends a SaveSuccessPacket back.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class ModelFilePacket {

    private final String fileName;
    private final byte[] fileData;
    private final ModelFileSource source;

    public ModelFilePacket(String fileName, byte[] fileData, ModelFileSource source) {
        this.fileName = fileName;
        this.fileData = fileData;
        this.source = source;
    }

    /**
     * The field order here must match read, or the receiver misreads the buffer.
     */
    public static void write(ModelFilePacket packet, class_2540 buffer) {
        buffer.method_10814(packet.fileName);
        buffer.method_10813(packet.fileData);
        buffer.method_10817(packet.source);
    }

    public static ModelFilePacket read(class_2540 buffer) {
        String fileName = buffer.method_19772();
        byte[] fileData = buffer.method_10795();
        ModelFileSource source = buffer.method_10818(ModelFileSource.class);
        return new ModelFilePacket(fileName, fileData, source);
    }

    public static void handle(ModelFilePacket packet, @NotNull class_3222 player, @NotNull class_2535 networkManager) {
        // A player failing this check gets no reply, and nothing is written.
        if (PermissionHelper.hasPermission(player, 4)) {
            saveToFile(packet, player);
        }
    }

    private static void saveToFile(ModelFilePacket packet, class_3222 player) {
        Path directory;
        // Every source other than CUSTOM, which is AUTH, goes to the auth directory.
        if (packet.source == ModelFileSource.CUSTOM) {
            directory = ModelPaths.customDirectory;
        } else {
            directory = ModelPaths.authDirectory;
        }
        Path outputPath = directory.resolve(packet.fileName);

        // The file name comes from the client and must stay inside the target directory
        if (!outputPath.normalize().startsWith(directory.normalize())) {
            return;
        }

        try {
            FileUtils.writeByteArrayToFile(outputPath.toFile(), packet.fileData);
            NetworkHelper.send(player, new SaveSuccessPacket());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public enum ModelFileSource {
        CUSTOM,
        AUTH
    }
}
