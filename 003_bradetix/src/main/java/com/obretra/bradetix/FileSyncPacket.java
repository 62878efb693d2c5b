/*
 * Carries a file name, its bytes and a target location from client to server, where the bytes are
 * written to disk. encode and decode handle the three fields in one fixed order. handle accepts
 * the packet only on the server and only from a sender that passes the permission check. writeFile
 * then runs as queued work: it picks the base folder, writes the file and replies with a
 * FileSyncResponse.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class FileSyncPacket {
    private final String fileName;
    private final byte[] data;
    private final FileLocation location;

    public FileSyncPacket(String fileName, byte[] data, FileLocation location) {
        this.fileName = fileName;
        this.data = data;
        this.location = location;
    }

    /**
     * The field order here must match decode, because reordering either side misreads the buffer.
     */
    public static void encode(FileSyncPacket msg, PacketBuffer buf) {
        buf.func_180714_a(msg.fileName);
        buf.func_179250_a(msg.data);
        buf.func_179249_a(msg.location);
    }

    public static FileSyncPacket decode(PacketBuffer buf) {
        String fileName = buf.func_218666_n();
        byte[] bytes = buf.func_179251_a();
        FileLocation location = buf.func_179257_a(FileLocation.class);
        return new FileSyncPacket(fileName, bytes, location);
    }

    public static void handle(FileSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection().getReceptionSide().isServer() && context.getSender() != null && PermissionChecker.hasPermission(context.getSender(), 4)) {
            // Deferred through enqueueWork so that the disk write and the reply run on the
            // server's main thread instead of the network thread.
            context.enqueueWork(() -> {
                writeFile(msg, context.getSender());
            });
        }
        // The packet is marked handled even when it is rejected, so a refused packet is dropped
        // without any reply.
        context.setPacketHandled(true);
    }

    private static void writeFile(FileSyncPacket msg, ServerPlayerEntity sender) {
        Path basePath;
        if (msg.location == FileLocation.CUSTOM) {
            basePath = ModelPaths.customPath;
        } else {
            basePath = ModelPaths.defaultPath;
        }
        Path path = basePath.resolve(msg.fileName).normalize();
        // Reject file names that escape the target folder
        if (!path.startsWith(basePath.normalize())) {
            return;
        }
        try {
            FileUtils.writeByteArrayToFile(path.toFile(), msg.data);
            PacketSender.send(new FileSyncResponse(), sender);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 定义枚举类型
    public enum FileLocation {
        CUSTOM,
        AUTH
    }
}
