/*
 * Sends packets from the server to one player and routes incoming packets by channel id to typed
 * handlers. Outgoing packets are written into a fresh buffer and sent on their PacketType's id.
 * Incoming ones are decoded by the same PacketType and passed to a PacketHandler on the server
 * thread.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class NetworkHelper {

    public static void sendToPlayer(class_3222 player, NetPacket packet) {
        class_2540 buf = PacketByteBufs.create();
        // The packet must be fully written before send, because the buffer becomes the payload
        // sent on this packet type's channel.
        packet.write(buf);
        ServerPlayNetworking.send(player, packet.getType().getId(), buf);
    }

    public static <T extends BasePacket> void registerReceiver(PacketType<T> packetType, PacketHandler<T> handler) {
        ServerPlayNetworking.registerGlobalReceiver(packetType.getId(), new ChannelReceiver<T>(packetType, handler));
    }

    public interface PacketHandler<T extends BasePacket> {
        void handle(T packet, class_3222 player, PacketResponder responder);
    }

    private static class ChannelReceiver<T extends BasePacket> implements ServerPlayNetworking.PlayChannelHandler {
        private final PacketType<T> packetType;
        private final PacketHandler<T> handler;

        public ChannelReceiver(PacketType<T> packetType, PacketHandler<T> handler) {
            this.packetType = packetType;
            this.handler = handler;
        }

        @Override
        public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
            // Decoding happens here, before the hand-off, so the buffer is only read while receive
            // is still running; the lambda captures the decoded packet instead of the buffer.
            T packet = packetType.read(buf);
            PacketResponder responder = new PacketResponder(responseSender);
            // Handle the packet on the server thread
            server.execute(() -> {
                this.handler.handle(packet, player, responder);
            });
        }
    }
}
