/*
 * Carries a file name, its bytes and a target folder, and handles the packet on the server. encode
 * and decode must keep the same field order: name, then byte array, then enum. handle requires
 * permission level 4 before saveFile runs. saveFile picks the base directory, rejects any path
 * that leaves it, writes the bytes and replies with an upload-complete packet.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class ModelFilePacket {

    private final String fileName;

    private final byte[] data;

    private final FileTarget target;

    public ModelFilePacket(String fileName, byte[] data, FileTarget target) {
        this.fileName = fileName;
        this.data = data;
        this.target = target;
    }

    public static void encode(ModelFilePacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.fileName);
        buffer.writeByteArray(packet.data);
        // writeEnum stores the constant's ordinal, so reordering FileTarget changes what older
        // senders' values decode to.
        buffer.writeEnum(packet.target);
    }

    public static ModelFilePacket decode(FriendlyByteBuf buffer) {
        String fileName = buffer.readUtf();
        byte[] data = buffer.readByteArray();
        FileTarget target = buffer.readEnum(FileTarget.class);
        return new ModelFilePacket(fileName, data, target);
    }

    public static void handle(ModelFilePacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
        // Players below level 4 get neither a write nor a reply.
        if (!PermissionHelper.hasPermission(player, 4)) {
            return;
        }
        saveFile(packet, player);
    }

    private static void saveFile(ModelFilePacket packet, ServerPlayer player) {
        Path baseDir;
        if (packet.target == FileTarget.CUSTOM) {
            baseDir = ModelSyncManager.modelDirectory;
        } else {
            // Any target other than CUSTOM, which here is AUTH, is written under the cache
            // directory.
            baseDir = ModelSyncManager.cacheDirectory;
        }
        // The file name may contain subfolders. An absolute name would replace baseDir entirely,
        // and the check below catches that case.
        Path destPath = baseDir.resolve(packet.fileName);
        // Reject file names that would escape the target directory
        if (!destPath.toAbsolutePath().normalize().startsWith(baseDir.toAbsolutePath().normalize())) {
            return;
        }
        try {
            // writeByteArrayToFile creates missing parent folders. The completion packet follows
            // only a successful write.
            FileUtils.writeByteArrayToFile(destPath.toFile(), packet.data);
            ModelNetworking.sendToPlayer(new UploadCompletePacket(), player);
        } catch (IOException e) {
            // On failure the error is only printed, and the player receives no completion packet.
            e.printStackTrace();
        }
    }

    public enum FileTarget {

        CUSTOM,

        AUTH
    }
}
