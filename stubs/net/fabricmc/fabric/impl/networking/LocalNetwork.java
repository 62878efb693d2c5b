// Stand-in for Fabric API's networking internals: in-process delivery of custom payloads between the integrated server and its one client.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A payload is encoded with the codec registered for its type and direction into a fresh packet buffer,
 * decoded again (a codec that leaves bytes unread fails, as a real connection would), and the decoded copy is
 * handed to the receiver registered on the other side. Payloads without a receiver are dropped. Receivers run
 * on the calling thread.
 */
public final class LocalNetwork {
    private static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    private static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new ConcurrentHashMap<>();
    private static final List<Observer> OBSERVERS = new CopyOnWriteArrayList<>();
    private static volatile class_3222 hostPlayer;

    private LocalNetwork() {
    }

    public enum Direction {
        TO_CLIENT,
        TO_SERVER
    }

    /** Host side: told of every payload sent, after decoding; handled is false when no receiver took it. */
    @FunctionalInterface
    public interface Observer {
        void onPayload(Direction direction, class_8710 payload, boolean handled);
    }

    // ---- host side ----

    /** The server player whose client is this process's client; payloads from the client arrive as this player. */
    public static void setHostPlayer(class_3222 player) {
        hostPlayer = player;
    }

    public static class_3222 getHostPlayer() {
        return hostPlayer;
    }

    public static void addObserver(Observer observer) {
        OBSERVERS.add(observer);
    }

    public static void removeObserver(Observer observer) {
        OBSERVERS.remove(observer);
    }

    // ---- registration ----

    public static <T extends class_8710> boolean registerServerReceiver(class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        class_2960 id = type.comp_2242();
        if (PayloadTypeRegistry.playC2S().getCodec(id) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id + "\" for C2S");
        }
        return SERVER_RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static <T extends class_8710> boolean registerClientReceiver(class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        class_2960 id = type.comp_2242();
        if (PayloadTypeRegistry.playS2C().getCodec(id) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id + "\" for S2C");
        }
        return CLIENT_RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static boolean serverCanReceive(class_8710.class_9154<?> type) {
        return SERVER_RECEIVERS.containsKey(type.comp_2242());
    }

    public static boolean clientCanReceive(class_3222 player, class_8710.class_9154<?> type) {
        return isHostClient(player) && CLIENT_RECEIVERS.containsKey(type.comp_2242());
    }

    private static boolean isHostClient(class_3222 player) {
        class_3222 host = hostPlayer;
        return host == null || host == player;
    }

    // ---- delivery ----

    /**
     * Server to client: delivered to this process's client when the player is the host player (or no host
     * player is set); a payload for any other player has no client here and is only shown to observers.
     */
    @SuppressWarnings("unchecked")
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_8710 copy = roundTrip(PayloadTypeRegistry.playS2C(), payload);
        ClientPlayNetworking.PlayPayloadHandler<class_8710> handler =
                (ClientPlayNetworking.PlayPayloadHandler<class_8710>) CLIENT_RECEIVERS.get(idOf(payload));
        // A player other than the host gets nothing but the observers, where Fabric would send the
        // payload over that player's own connection.
        boolean handled = handler != null && isHostClient(player);
        notifyObservers(Direction.TO_CLIENT, copy, handled);
        if (handled) {
            class_310 client = class_310.method_1551();
            class_746 clientPlayer = client == null ? null : client.field_1724;
            // Runs on the sending thread; Fabric runs play receivers on the client thread.
            handler.receive(copy, new ClientContext(client, clientPlayer, LocalNetwork::sendToServer));
        }
    }

    /** Client to server: delivered to the server receiver as sent by the host player. */
    @SuppressWarnings("unchecked")
    public static void sendToServer(class_8710 payload) {
        class_3222 player = hostPlayer;
        class_8710 copy = roundTrip(PayloadTypeRegistry.playC2S(), payload);
        ServerPlayNetworking.PlayPayloadHandler<class_8710> handler =
                (ServerPlayNetworking.PlayPayloadHandler<class_8710>) SERVER_RECEIVERS.get(idOf(payload));
        boolean handled = handler != null;
        if (handled && player == null) {
            throw new IllegalStateException("No host player is connected to receive " + idOf(payload) + " on the server");
        }
        notifyObservers(Direction.TO_SERVER, copy, handled);
        if (handled) {
            // Runs on the sending thread, not on the server thread as in Fabric.
            handler.receive(copy, new ServerContext(player, reply -> sendToClient(player, reply)));
        }
    }

    private static class_2960 idOf(class_8710 payload) {
        return payload.method_56479().comp_2242();
    }

    @SuppressWarnings("unchecked")
    private static class_8710 roundTrip(PayloadTypeRegistry<class_9129> registry, class_8710 payload) {
        class_2960 id = idOf(payload);
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) registry.getCodec(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered for " + registry.getSide());
        }
        class_9129 buf = new class_9129(Unpooled.buffer());
        try {
            codec.encode(buf, payload);
            class_8710 decoded = codec.decode(buf);
            if (buf.readableBytes() > 0) {
                throw new IllegalStateException("Payload " + id + " was larger than its codec read: "
                        + buf.readableBytes() + " bytes left");
            }
            return decoded;
        } finally {
            buf.release();
        }
    }

    private static void notifyObservers(Direction direction, class_8710 payload, boolean handled) {
        for (Observer observer : OBSERVERS) {
            observer.onPayload(direction, payload, handled);
        }
    }

    private record ClientContext(class_310 client, class_746 player, PacketSender responseSender)
            implements ClientPlayNetworking.Context {
    }

    private record ServerContext(class_3222 player, PacketSender responseSender) implements ServerPlayNetworking.Context {
        @Override
        public MinecraftServer server() {
            return player.method_5682();
        }
    }
}
