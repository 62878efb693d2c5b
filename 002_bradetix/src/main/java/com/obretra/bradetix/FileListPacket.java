/*
 * Carries a list of file names and, when received on the server, answers the sending player with
 * file data. The handler first sends a data file encrypted with a key derived from the player. It
 * then compares the requested names with the registered models: each requested name that matches
 * gets a ModelRemovedPacket, and every other registered model is read from storage and sent as a
 * FileDataPacket.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class FileListPacket {
    private final String[] fileNames;

    public FileListPacket(String[] fileNames) {
        this.fileNames = fileNames;
    }

    public static void encode(FileListPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.fileNames.length);
        for (String str : packet.fileNames) {
            buf.m_130070_(str);
        }
    }

    public static FileListPacket decode(FriendlyByteBuf buf) {
        int nameCount = buf.m_130242_();
        // Each name needs at least one byte, so a count above the remaining readable bytes cannot
        // be valid, and rejecting it avoids allocating a huge array.
        if (nameCount < 0 || nameCount > buf.readableBytes()) {
            throw new IllegalArgumentException("Invalid file name count: " + nameCount);
        }
        String[] nameList = new String[nameCount];
        for (int i = 0; i < nameCount; i++) {
            nameList[i] = buf.m_130277_();
        }
        return new FileListPacket(nameList);
    }

    public static void handle(FileListPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) {
                    return;
                }
                sendEncryptedFile(player);
                sendNamedFiles(packet.fileNames, player);
            });
        }
        // Marked as handled on either side, even when no work was enqueued.
        context.setPacketHandled(true);
    }

    private static void sendEncryptedFile(ServerPlayer player) {
        try {
            // Reading and encryption run on the calling thread, and only the send is handed to
            // ModelThreads.EXECUTOR; any failure is printed and nothing is sent.
            byte[] fileData = FileUtils.readFileToByteArray(ModelRegistry.dataFile.toFile());
            byte[] encryptedData = ModelSerializer.encrypt(KeyUtil.deriveKey(player.m_20148_()), fileData);

            ModelThreads.EXECUTOR.submit(() -> {
                NetworkChannel.send(new FileDataPacket(encryptedData), player);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendNamedFiles(String[] requestedFiles, ServerPlayer player) {
        Collection<String> modelNames = ModelRegistry.models.values().stream().map(ModelInfo::getName).toList();
        List<String> modelsToSend = Lists.newArrayList(modelNames);
        // Example: with models a, b and c registered and names b and x requested, b gets a
        // ModelRemovedPacket, x is ignored, and a and c are sent; a repeated name sends the
        // removal packet twice.
        for (String requestedFile : requestedFiles) {
            if (modelNames.contains(requestedFile)) {
                modelsToSend.remove(requestedFile);
                NetworkChannel.send(new ModelRemovedPacket(requestedFile), player);
            }
        }

        for (String modelFilename : modelsToSend) {
            File modelFile = ModelRegistry.storageDir.resolve(modelFilename).toFile();
            // A failed read skips only that model and moves on to the rest.
            try {
                byte[] fileData = FileUtils.readFileToByteArray(modelFile);
                ModelThreads.EXECUTOR.submit(() -> {
                    NetworkChannel.send(new FileDataPacket(fileData), player);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
