// Stand-in for Fabric API's ClientPlayNetworking: client receivers of server payloads, and sending payloads to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * Registers the receiver of a payload type sent by the server; the type's codec must be registered in
     * PayloadTypeRegistry.playS2C(). Returns false when the type already has a receiver.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return LocalNetwork.registerClientReceiver(type, handler);
    }

    /** Encodes the payload with its C2S codec and hands the decoded copy to the server's receiver, as the host player. */
    public static void send(class_8710 payload) {
        LocalNetwork.sendToServer(payload);
    }

    /** Whether the server has a receiver for the type. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return LocalNetwork.serverCanReceive(type);
    }

    public static PacketSender getSender() {
        return LocalNetwork::sendToServer;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
