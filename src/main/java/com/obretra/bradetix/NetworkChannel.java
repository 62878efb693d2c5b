/*
 * Sends many message classes over one custom payload id. Each class is registered with a numeric
 * id, codec, handler and direction, and is indexed both by id and by class. Sending looks the
 * message up by class, checks the direction and wraps it in a MessagePayload inside a
 * direction-specific packet; encoding writes the id, then the message's fields. Receiving reads
 * the id back to find the registration and decoder, checks the direction again and runs the
 * handler as a task passed to method_20493. Both sides need the same registrations, because an
 * unknown id or class throws.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.EnvironmentInterface;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnvironmentInterface(value = EnvType.CLIENT, itf = ClientPlayNetworking.PlayPayloadHandler.class)
public class NetworkChannel implements ClientPlayNetworking.PlayPayloadHandler<NetworkChannel.MessagePayload>, ServerPlayNetworking.PlayPayloadHandler<NetworkChannel.MessagePayload>, class_9139<class_9129, NetworkChannel.MessagePayload> {
    /**
     * The single payload type shared by every message on this channel, built from the channel id.
     */
    private final class_8710.class_9154<MessagePayload> payloadType;
    /**
     * Used on receive: the id read from the buffer selects the registration.
     */
    private final Int2ReferenceOpenHashMap<MessageRegistration<?>> registrationsById;
    /**
     * Used on send: the message's exact runtime class selects the registration, so a subclass of a
     * registered class is not found.
     */
    private final Object2ReferenceOpenHashMap<Class<?>, MessageRegistration<?>> registrationsByClass;

    public NetworkChannel(class_2960 id) {
        this.payloadType = new class_8710.class_9154<>(id);
        this.registrationsById = new Int2ReferenceOpenHashMap<>();
        this.registrationsByClass = new Object2ReferenceOpenHashMap<>();
    }

    public <MSG> void registerServerbound(int messageId, Class<MSG> messageClass, MessageEncoder<MSG> encoder, MessageDecoder<MSG> decoder, ServerMessageHandler<MSG> handler) {
        register(messageId, messageClass, encoder, decoder, handler, class_2598.field_11941);
    }

    public <MSG> void registerClientbound(int messageId, Class<MSG> messageClass, MessageEncoder<MSG> encoder, MessageDecoder<MSG> decoder, MessageHandler<MSG> handler) {
        register(messageId, messageClass, encoder, decoder, handler, class_2598.field_11942);
    }

    /**
     * Registering again under the same id or class replaces the earlier entry in that map.
     */
    public <MSG> void register(int messageId, Class<MSG> messageClass, MessageEncoder<MSG> encoder, MessageDecoder<MSG> decoder, MessageHandler<MSG> handler, class_2598 direction) {
        MessageRegistration<MSG> messageRegistration = new MessageRegistration<>(messageId, messageClass, encoder, decoder, handler, direction);
        this.registrationsById.put(messageId, messageRegistration);
        this.registrationsByClass.put(messageClass, messageRegistration);
    }

    @Environment(EnvType.CLIENT)
    public <MSG> void sendToServer(MSG msg) {
        // With no active connection the message is dropped quietly instead of throwing.
        if (class_310.method_1551().method_1562() == null) {
            return;
        }
        class_2596<?> packet = toPacket(msg, class_2598.field_11941);
        class_310.method_1551().method_1562().method_52787(packet);
    }

    public <MSG> void sendToPlayer(class_3222 player, MSG msg) {
        class_2596<?> packet = toPacket(msg, class_2598.field_11942);
        player.field_13987.method_14364(packet);
    }

    public <MSG> void sendToPlayers(Iterable<class_3222> players, MSG msg) {
        class_2596<?> packet = toPacket(msg, class_2598.field_11942);
        // The packet is built once, and the same instance goes to each player.
        for (class_3222 player : players) {
            player.field_13987.method_14364(packet);
        }
    }

    public <MSG> void sendToNearbyPlayers(class_3222 player, MSG msg) {
        class_2596<?> packet = toPacket(msg, class_2598.field_11942);
        ((class_3218) player.method_37908()).method_14178().method_18751(player, packet);
    }

    public <MSG> void sendToTrackingEntity(class_1297 entity, MSG msg) {
        class_2596<?> packet = toPacket(msg, class_2598.field_11942);
        ((class_3218) entity.method_37908()).method_14178().method_18754(entity, packet);
    }

    public <MSG> void sendToAll(MSG msg) {
        // toPacket runs before the server check, so an unregistered message throws even when no
        // server is running; with a null server nothing is sent.
        class_2596<?> packet = toPacket(msg, class_2598.field_11942);
        MinecraftServer server = ServerLifecycle.getServer();
        if (server != null) {
            server.method_3760().method_14581(packet);
        }
    }

    @SuppressWarnings({"unchecked"})
    public <MSG> class_2596<?> toPacket(MSG msg, class_2598 direction) {
        @SuppressWarnings({"unchecked"})
        MessageRegistration<Object> messageRegistration = (MessageRegistration<Object>) this.registrationsByClass.get(msg.getClass());
        // An unregistered class or a send in the wrong direction throws IllegalArgumentException
        // before any packet is built.
        if (messageRegistration == null) {
            throw new IllegalArgumentException("Invalid message " + msg.getClass().getName());
        }
        if (messageRegistration.getDirection() != direction) {
            throw new IllegalArgumentException("Invalid network direction on message " + msg.getClass().getName());
        }
        MessagePayload payload = new MessagePayload(this.payloadType, msg, messageRegistration);
        // Serverbound messages go into a class_2817 packet and all others into class_2658.
        return direction == class_2598.field_11941 ? new class_2817(payload) : new class_2658(payload);
    }

    public class_8710.class_9154<MessagePayload> getPayloadType() {
        return this.payloadType;
    }

    @Override
    @NotNull
    public MessagePayload decode(class_9129 buffer) {
        return readPayload(buffer);
    }

    @SuppressWarnings({"unchecked"})
    public MessagePayload readPayload(class_9129 buffer) {
        // This mirrors writePayload, with the id first and the decoder consuming the rest. For
        // example, a message registered as id 3 is written as 3 followed by its encoder's fields;
        // here 3 selects that registration, and its decoder reads those fields.
        byte registryId = buffer.readByte();
        MessageRegistration<Object> registration = (MessageRegistration<Object>) this.registrationsById.get(registryId);
        // An id with no registration throws, so the whole payload fails to decode.
        if (registration == null) {
            throw new IllegalArgumentException("Invalid index " + (int) registryId + "on channel " + this.payloadType.comp_2242());
        }
        Object decodedMessage = registration.decoder.deserialize(buffer);
        return new MessagePayload(this.payloadType, decodedMessage, registration);
    }

    @Override
    public void encode(class_9129 buffer, MessagePayload object) {
        writePayload(buffer, object);
    }

    public void writePayload(class_9129 byteBuf, MessagePayload messagePayload) {
        byteBuf.method_52997(messagePayload.registration.messageId);
        messagePayload.registration.encoder.serialize(messagePayload.message, byteBuf);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void receive(NetworkChannel.MessagePayload messagePayload2, ClientPlayNetworking.Context context) {
        handleClientPayload(messagePayload2, context);
    }

    @Environment(EnvType.CLIENT)
    public void handleClientPayload(NetworkChannel.MessagePayload messagePayload, ClientPlayNetworking.Context context) {
        // The direction is checked again on receive, so a serverbound message that reaches the
        // client throws instead of reaching its handler.
        if (messagePayload.registration.direction != class_2598.field_11942) {
            throw new IllegalArgumentException("Invalid network direction on message " + messagePayload.registration.messageClass.getName());
        }
        // The player and connection are captured during this call and used later inside the queued
        // task.
        class_746 player = context.player();
        class_2535 connection = context.player().field_3944.method_48296();
        // The handler runs inside the Runnable given to the client's method_20493, not directly in
        // this method.
        context.client().method_20493(() -> {
            messagePayload.registration.handler.handle(messagePayload.message, player, connection);
        });
    }

    @Override
    public void receive(MessagePayload messagePayload3, ServerPlayNetworking.Context context) {
        handleServerPayload(messagePayload3, context);
    }

    public void handleServerPayload(MessagePayload messagePayload, ServerPlayNetworking.Context context) {
        if (messagePayload.registration.direction != class_2598.field_11941) {
            throw new IllegalArgumentException("Invalid network direction on message " + messagePayload.registration.messageClass.getName());
        }
        // This follows the client path: the task goes to the player's server through method_20493,
        // and the connection comes from the player's network handler through
        // ServerGameConnectionAccessor.
        context.player().method_5682().method_20493(() -> {
            messagePayload.registration.handler.handle(messagePayload.message, context.player(), ((ServerGameConnectionAccessor) context.player().field_13987).getConnection());
        });
    }

    /**
     * Carries an outgoing or decoded message together with its registration, so encoding needs no
     * second lookup.
     */
    public static class MessagePayload implements class_8710 {
        private final class_8710.class_9154<MessagePayload> payloadType;
        private final Object message;
        private final MessageRegistration<Object> registration;

        private MessagePayload(class_8710.class_9154<MessagePayload> payloadType, Object message, MessageRegistration<Object> registration) {
            this.payloadType = payloadType;
            this.message = message;
            this.registration = registration;
        }

        @Override
        @NotNull
        public class_8710.class_9154<? extends MessagePayload> method_56479() {
            return this.payloadType;
        }
    }

    /**
     * Holds one message class's id, codec, handler and direction; direction is compared both when
     * sending and when receiving.
     */
    private static class MessageRegistration<MSG> {
        private final int messageId;
        private final Class<MSG> messageClass;
        private final MessageEncoder<MSG> encoder;
        private final MessageDecoder<MSG> decoder;
        private final MessageHandler<MSG> handler;
        private final class_2598 direction;

        public MessageRegistration(int index, Class<MSG> type, MessageEncoder<MSG> messageEncoder, MessageDecoder<MSG> messageDecoder, MessageHandler<MSG> messageHandler, class_2598 enqueueWork) {
            this.messageId = index;
            this.messageClass = type;
            this.encoder = messageEncoder;
            this.decoder = messageDecoder;
            this.handler = messageHandler;
            this.direction = enqueueWork;
        }

        public class_2598 getDirection() {
            return this.direction;
        }
    }

    /**
     * Adapter for serverbound handlers: handle calls handleOnServer only when the sender is a
     * class_3222, and otherwise the message is ignored.
     */
    public interface ServerMessageHandler<MSG> extends MessageHandler<MSG> {
        @Override
        default void handle(MSG msg, @Nullable class_1657 player, @NotNull class_2535 connection) {
            if (player instanceof class_3222) {
                handleOnServer(msg, (class_3222) player, connection);
            }
        }

        void handleOnServer(MSG msg, @NotNull class_3222 sender, @NotNull class_2535 connection);
    }

    public interface MessageHandler<MSG> {
        void handle(MSG msg, @Nullable class_1657 sender, @NotNull class_2535 connection);
    }

    public interface MessageDecoder<MSG> {
        MSG deserialize(class_9129 buf);
    }

    public interface MessageEncoder<MSG> {
        void serialize(MSG msg, class_9129 buf);
    }
}
