/*
 * Carries many message classes over one NeoForge custom payload type, each registered with a small
 * integer id, a serializer, a deserializer, a handler and a direction. Two maps index the same
 * registrations, by id for decoding and by class for sending. The send methods wrap a message in a
 * Payload only after checking that its class is registered for the requested direction. The
 * channel acts as the payload's stream codec and handler: encoding writes the id byte and then the
 * serializer's output, decoding reads that byte to choose the deserializer, and handling checks
 * the direction again before calling the registered handler.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NetworkChannel implements StreamCodec<RegistryFriendlyByteBuf, NetworkChannel.Payload>, IPayloadHandler<NetworkChannel.Payload> {

    private final CustomPacketPayload.Type<Payload> type;

    /**
     * Used only when decoding; the id travels as a single byte, so only ids from -128 to 127 map
     * back to the same key (id 200 is written as 0xC8 and read back as -56).
     */
    private final Int2ReferenceOpenHashMap<Registration<?>> idToRegistration;

    /**
     * Used when sending and keyed on the exact runtime class, so an instance of a subclass of a
     * registered class is not found.
     */
    private final Object2ReferenceOpenHashMap<Class<?>, Registration<?>> classToRegistration;

    public NetworkChannel(ResourceLocation resourceLocation) {
        this.type = new CustomPacketPayload.Type<>(resourceLocation);
        this.idToRegistration = new Int2ReferenceOpenHashMap<>();
        this.classToRegistration = new Object2ReferenceOpenHashMap<>();
    }

    /**
     * The ServerHandler passes a message on only when the context player is a ServerPlayer.
     */
    public <MSG> void registerServerbound(int id, Class<MSG> type, Serializer<MSG> serializer, Deserializer<MSG> deserializer, ServerHandler<MSG> handler) {
        register(id, type, serializer, deserializer, handler, PacketFlow.SERVERBOUND);
    }

    public <MSG> void registerClientbound(int id, Class<MSG> type, Serializer<MSG> serializer, Deserializer<MSG> deserializer, PacketHandler<MSG> handler) {
        register(id, type, serializer, deserializer, handler, PacketFlow.CLIENTBOUND);
    }

    /**
     * Registering an id or class again replaces that map entry; if a new class reuses an old id,
     * the old class still maps to its old registration in the class map.
     */
    public <MSG> void register(int id, Class<MSG> type, Serializer<MSG> serializer, Deserializer<MSG> deserializer, PacketHandler<MSG> handler, PacketFlow flow) {
        Registration<MSG> registration = new Registration<>(id, type, serializer, deserializer, handler, flow);
        this.idToRegistration.put(id, registration);
        this.classToRegistration.put(type, registration);
    }

    @OnlyIn(Dist.CLIENT)
    public <MSG> void sendToServer(MSG message) {
        // With no connection the message is dropped before toPayload runs, so an unregistered or
        // wrong-direction message raises no error here.
        if (Minecraft.getInstance().getConnection() == null) {
            return;
        }

        PacketDistributor.sendToServer(
                this.toPayload(message, PacketFlow.SERVERBOUND)
        );
    }

    public <MSG> void sendToPlayer(ServerPlayer player, MSG message) {
        PacketDistributor.sendToPlayer(player,
                this.toPayload(message, PacketFlow.CLIENTBOUND)
        );
    }

    public <MSG> void sendToPlayers(Iterable<ServerPlayer> players, MSG message) {
        // One payload is built and shared by every recipient, and it is checked even when the
        // iterable is empty.
        CustomPacketPayload payload = this.toPayload(message, PacketFlow.CLIENTBOUND);

        for (ServerPlayer player : players) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }

    public <MSG> void sendToTrackingEntityAndSelf(ServerPlayer player, MSG message) {
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
                this.toPayload(message, PacketFlow.CLIENTBOUND)
        );
    }

    public <MSG> void sendToTrackingEntity(Entity entity, MSG message) {
        PacketDistributor.sendToPlayersTrackingEntity(entity,
                this.toPayload(message, PacketFlow.CLIENTBOUND)
        );
    }

    public <MSG> void sendToAll(MSG message) {
        PacketDistributor.sendToAllPlayers(
                this.toPayload(message, PacketFlow.CLIENTBOUND)
        );
    }

    @SuppressWarnings("unchecked")
    public <MSG> CustomPacketPayload toPayload(MSG msg, PacketFlow flow) {
        // A null message throws NullPointerException from getClass before any lookup.
        Registration<Object> registration = (Registration<Object>) this.classToRegistration.get(msg.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Invalid message " + msg.getClass().getName());
        }

        // Passing a message registered as serverbound to a clientbound send method, such as
        // sendToAll, ends here.
        if (registration.getFlow() != flow) {
            throw new IllegalArgumentException("Invalid network direction on message " + msg.getClass().getName());
        }

        // The registration is stored with the message so that encoding needs no second lookup.
        return new Payload(this.type, msg, registration);
    }

    public CustomPacketPayload.Type<Payload> getType() {
        return this.type;
    }

    public @NotNull Payload readPayload(RegistryFriendlyByteBuf byteBuf) {
        // readByte sign-extends, so this matches only ids that fit in a signed byte.
        int id = byteBuf.readByte();

        @SuppressWarnings("unchecked")
        Registration<Object> registration = (Registration<Object>) this.idToRegistration.get(id);
        if (registration == null) {
            throw new IllegalArgumentException("Invalid index " + id + "on channel " + this.type.id());
        }

        // The deserializer must consume exactly the bytes its serializer wrote, because the
        // framing carries no length.
        Object message = registration.deserializer.deserialize(byteBuf);

        return new Payload(this.type, message, registration);
    }

    // Wire format: one byte for the registration id, followed by the serialized message
    public void writePayload(RegistryFriendlyByteBuf byteBuf, Payload payload) {
        byteBuf.writeByte(payload.registration.id);
        payload.registration.serializer.serialize(payload.message, byteBuf);
    }

    public void handlePayload(Payload payload, IPayloadContext context) {
        // The direction is checked again on receipt, so a message registered as clientbound that
        // arrives at the server is rejected instead of handled.
        if (payload.registration.flow != context.flow()) {
            throw new IllegalArgumentException("Invalid network direction on message " + payload.registration.messageClass.getName());
        }

        // The player comes from the context and may be null, as the PacketHandler signature
        // allows.
        payload.registration.handler.handle(payload.message, context.player(), context.connection());
    }

    /**
     * The codec and handler overrides delegate to the public read, write and handle methods, so
     * both paths share one implementation.
     */
    @Override
    public @NotNull Payload decode(RegistryFriendlyByteBuf byteBuf) {
        return this.readPayload(byteBuf);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf byteBuf, Payload payload) {
        this.writePayload(byteBuf, payload);
    }

    @Override
    public void handle(Payload payload, IPayloadContext context) {
        this.handlePayload(payload, context);
    }

    /**
     * Holds everything needed to encode, decode, dispatch and direction-check one message class;
     * instances never change after construction.
     */
    private static class Registration<MSG> {

        private final int id;

        private final Class<MSG> messageClass;

        private final Serializer<MSG> serializer;

        private final Deserializer<MSG> deserializer;

        private final PacketHandler<MSG> handler;

        private final PacketFlow flow;

        public Registration(int id, Class<MSG> type, Serializer<MSG> serializer, Deserializer<MSG> deserializer, PacketHandler<MSG> handler, PacketFlow flow) {
            this.id = id;
            this.messageClass = type;
            this.serializer = serializer;
            this.deserializer = deserializer;
            this.handler = handler;
            this.flow = flow;
        }

        public PacketFlow getFlow() {
            return this.flow;
        }

    }

    public interface PacketHandler<MSG> {

        void handle(MSG message, @Nullable Player player, @NotNull Connection connection);

    }

    public interface ServerHandler<MSG> extends PacketHandler<MSG> {

        @Override
        default void handle(MSG message, @Nullable Player player, @NotNull Connection connection) {
            // A null player or one that is not a ServerPlayer makes the message be ignored without
            // any error.
            if (player instanceof ServerPlayer) {
                this.handleOnServer(message, (ServerPlayer) player, connection);
            }
        }

        void handleOnServer(MSG message, @NotNull ServerPlayer player, @NotNull Connection connection);

    }

    public interface Serializer<MSG> {

        void serialize(MSG message, RegistryFriendlyByteBuf buffer);

    }

    public interface Deserializer<MSG> {

        MSG deserialize(RegistryFriendlyByteBuf buffer);

    }

    /**
     * Its constructor is private, so payloads come only from toPayload and readPayload and always
     * carry a registration.
     */
    public static class Payload implements CustomPacketPayload {

        private final CustomPacketPayload.Type<Payload> type;

        private final Object message;

        private final Registration<Object> registration;

        private Payload(CustomPacketPayload.Type<Payload> type, Object message, Registration<Object> registration) {
            this.type = type;
            this.message = message;
            this.registration = registration;
        }

        @Override
        public @NotNull CustomPacketPayload.Type<? extends Payload> type() {
            return this.type;
        }

    }

}
