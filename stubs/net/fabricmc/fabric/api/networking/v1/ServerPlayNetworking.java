// Stand-in for Fabric API's ServerPlayNetworking: server receivers of client payloads, and sending payloads to a player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /**
     * Registers the receiver of a payload type sent by clients; the type's codec must be registered in
     * {@link PayloadTypeRegistry#playC2S()}. Returns false when the type already has a receiver.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return LocalNetwork.registerServerReceiver(type, handler);
    }

    /** Encodes the payload with its S2C codec and hands the decoded copy to the client's receiver. */
    public static void send(class_3222 player, class_8710 payload) {
        LocalNetwork.sendToClient(player, payload);
    }

    /** Whether the player's client has a receiver for the type. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return LocalNetwork.clientCanReceive(player, type);
    }

    public static PacketSender getSender(class_3222 player) {
        return payload -> LocalNetwork.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();

        PacketSender responseSender();
    }
}
