package com.obretra.bradetix;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Carries raw model bytes from client to server.
 */
public class ModelPacket {

    private final ByteBuffer data;

    public ModelPacket(ByteBuffer byteBuffer) {
        this.data = byteBuffer;
    }

    public static void encode(ModelPacket modelPacket, PacketBuffer packetBuffer) {
        // Writes the buffer's remaining bytes, which advances its position.
        packetBuffer.writeBytes(modelPacket.data);
    }

    public static ModelPacket decode(PacketBuffer packetBuffer) {
        // Copies every readable byte into a direct buffer.
        ByteBuffer buffer = ByteBuffer.allocateDirect(packetBuffer.readableBytes());
        packetBuffer.readBytes(buffer);
        return new ModelPacket(buffer);
    }

    public static void handle(ModelPacket modelPacket, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only server-side reception with a known sender is synced, keyed by the sender's UUID.
        if (context.getDirection().getReceptionSide().isServer() && context.getSender() != null)
            ModelSyncManager.sync(context.getSender().func_110124_au(), modelPacket.data);
        // Marked handled even when ignored.
        context.setPacketHandled(true);
    }
}
