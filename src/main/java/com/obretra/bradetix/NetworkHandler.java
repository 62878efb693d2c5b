/*
 * Sets up one play-phase payload channel whose id embeds the version string, binds numbered
 * message classes to their writers, readers and handlers, and wraps the channel's send calls. Each
 * connection's netty channel can carry a version attribute: setVersionIfAbsent records it once,
 * and the matching checks compare it with VERSION. The client sends through sendIfConnected only
 * while that stored value equals its own. The static block builds CHANNEL and then CHANNEL_HANDLER
 * at class load, before any method here can run.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.ConnectionAccessor;
import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

import io.netty.util.AttributeKey;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class NetworkHandler {

    public static final class_2960 CHANNEL;

    public static final NetworkChannel CHANNEL_HANDLER;

    public static final String VERSION = "2.2.3";

    /**
     * One key is shared by all connections; the value lives on each netty channel, so a stored
     * version stays with its own connection.
     */
    private static final AttributeKey<String> CHANNEL_VERSION_KEY = AttributeKey.valueOf("yes_steve_model_channel_version");

    public static boolean setVersionIfAbsent(class_2535 connection, String s) {
        // Stores s only while no version is set, and then returns true; a later call returns false
        // and keeps the first value, even when s is the same string.
        return ((ConnectionAccessor) connection).getChannel().attr(CHANNEL_VERSION_KEY).compareAndSet(null, s);
    }

    public static boolean playerHasMatchingVersion(class_3222 player) {
        // Reaches the player's connection through field_13987 and the accessor, then applies the
        // same version test.
        return connectionHasMatchingVersion(((ServerGameConnectionAccessor) player.field_13987).getConnection());
    }

    public static boolean isConnectedCompatible() {
        // With no handler there is no connection to test, so the result is false.
        class_634 handler = class_310.method_1551().method_1562();
        if (handler == null) return false;
        return connectionHasMatchingVersion(handler.method_48296());
    }

    public static boolean connectionHasMatchingVersion(class_2535 connection) {
        // An unset attribute reads as null, which never equals VERSION, so a connection with no
        // recorded version counts as mismatched.
        return VERSION.equals(((ConnectionAccessor) connection).getChannel().attr(CHANNEL_VERSION_KEY).get());
    }

    /**
     * Each id is bound to one class with its writer, reader and handler; the ids are not
     * contiguous (10, 13 and 19 to 50 are unused). Clientbound entries are those the server sends,
     * and serverbound ones those the client sends.
     */
    public static void registerPackets() {
        CHANNEL_HANDLER.registerClientbound(1, NetworkBuffer.class, NetworkBuffer::write, NetworkBuffer::read, NetworkBuffer::send);
        CHANNEL_HANDLER.registerServerbound(2, ModelDataPacket.class, ModelDataPacket::encode, ModelDataPacket::decode, ModelDataPacket::handle);
        CHANNEL_HANDLER.registerClientbound(3, ExpressionTriggerPacket.class, ExpressionTriggerPacket::encode, ExpressionTriggerPacket::decode, ExpressionTriggerPacket::handlePacket);
        CHANNEL_HANDLER.registerClientbound(4, ModelPartPacket.class, ModelPartPacket::encode, ModelPartPacket::decode, ModelPartPacket::handle);
        CHANNEL_HANDLER.registerServerbound(5, SyncMessage.class, SyncMessage::write, SyncMessage::read, SyncMessage::handle);
        CHANNEL_HANDLER.registerClientbound(6, StringSetPacket2.class, StringSetPacket2::write, StringSetPacket2::read, StringSetPacket2::handle);
        CHANNEL_HANDLER.registerServerbound(7, ModelSlotPacket.class, ModelSlotPacket::write, ModelSlotPacket::read, ModelSlotPacket::apply);
        CHANNEL_HANDLER.registerClientbound(8, StringSetPacket.class, StringSetPacket::write, StringSetPacket::read, StringSetPacket::sync);
        CHANNEL_HANDLER.registerServerbound(9, ActionPacket.class, ActionPacket::write, ActionPacket::read, ActionPacket::handle);
        CHANNEL_HANDLER.registerServerbound(11, ExpressionPacket.class, ExpressionPacket::write, ExpressionPacket::read, ExpressionPacket::handle);
        CHANNEL_HANDLER.registerClientbound(12, ScriptPacket.class, ScriptPacket::write, ScriptPacket::read, ScriptPacket::handle);
        CHANNEL_HANDLER.registerServerbound(14, ModelFileOperation.class, ModelFileOperation::write, ModelFileOperation::read, ModelFileOperation::handle);
        CHANNEL_HANDLER.registerServerbound(15, ModelSyncPacket.class, ModelSyncPacket::encode, ModelSyncPacket::decode, ModelSyncPacket::handle);
        CHANNEL_HANDLER.registerClientbound(16, ModelSyncPacket2.class, ModelSyncPacket2::write, ModelSyncPacket2::read, ModelSyncPacket2::handle);
        CHANNEL_HANDLER.registerServerbound(17, StringPayload.class, StringPayload::encode, StringPayload::decode, StringPayload::handle);
        CHANNEL_HANDLER.registerClientbound(18, ManageRequest.class, ManageRequest::write, ManageRequest::read, ManageRequest::handle);
        CHANNEL_HANDLER.registerClientbound(51, VersionPacket.class, VersionPacket::encode, VersionPacket::decode, VersionPacket::handlePacket);
        CHANNEL_HANDLER.registerServerbound(52, ProtocolVersion.class, ProtocolVersion::write, ProtocolVersion::read, ProtocolVersion::handle);
    }

    /**
     * The one payload type of the channel is registered for both directions, so either side can
     * encode and decode it.
     */
    public static void init() {
        PayloadTypeRegistry.playC2S().register(CHANNEL_HANDLER.getPayloadType(), CHANNEL_HANDLER);
        PayloadTypeRegistry.playS2C().register(CHANNEL_HANDLER.getPayloadType(), CHANNEL_HANDLER);
    }

    @Environment(EnvType.CLIENT)
    public static void sendIfConnected(Object message) {
        // Drops the message silently when there is no connection or the recorded version differs
        // from VERSION.
        if (!isConnectedCompatible()) return;
        CHANNEL_HANDLER.sendToServer(message);
    }

    public static void sendToPlayer(Object message, class_3222 serverPlayer) {
        // These wrappers take the message first, while the channel calls take the target first.
        CHANNEL_HANDLER.sendToPlayer(serverPlayer, message);
    }

    public static void broadcast(Object message) {
        CHANNEL_HANDLER.sendToAll(message);
    }

    public static void sendToEntity(Object message, class_1297 entity) {
        CHANNEL_HANDLER.sendToTrackingEntity(entity, message);
    }

    public static void sendToPlayerRaw(Object message, class_3222 serverPlayer) {
        // Forwards to sendToNearbyPlayers with this player, not to the player alone.
        CHANNEL_HANDLER.sendToNearbyPlayers(serverPlayer, message);
    }

    static {
        // The path is VERSION with each dot turned into an underscore, so a different version
        // string gives a different channel id. CHANNEL is set first because the handler is built
        // from it.
        CHANNEL = class_2960.method_60655("yes_steve_model", VERSION.replace('.', '_'));
        CHANNEL_HANDLER = new NetworkChannel(CHANNEL);
    }
}
