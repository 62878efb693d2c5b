/*
 * Sets up one Forge play channel for the mod's messages and checks traffic against a protocol
 * string stored on each connection. The channel accepts every remote version, so matching is done
 * separately. trySetChannelVersion records a string on the Netty channel once, and
 * hasMatchingVersion compares that string with PROTOCOL_VERSION. registerPackets must run before
 * any send helper is used. sendToServer drops the message unless the client's current connection
 * matches, while the server-side helpers send without checking.
 */
package com.obretra.bradetix;

import io.netty.util.AttributeKey;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Compared against the string stored on each connection; a connection with no stored string
     * never matches.
     */
    public static final String PROTOCOL_VERSION = "2.2.3";

    public static final ResourceLocation CHANNEL_NAME;

    public static final SimpleChannel NETWORK_CHANNEL;

    /**
     * Netty attribute holding the version string recorded for a connection; AttributeKey.valueOf
     * returns the same key for the same name on every call.
     */
    private static final AttributeKey<String> CHANNEL_VERSION_KEY;

    public static boolean trySetChannelVersion(Connection networkManager, String s) {
        // compareAndSet(null, s) lets only the first call per connection store a value; a later
        // call returns false and leaves the first value in place.
        return networkManager.channel().attr(CHANNEL_VERSION_KEY).compareAndSet(null, s);
    }

    public static boolean hasMatchingVersion(ServerPlayer playerEntity) {
        // Takes the player's network connection and defers to the Connection overload.
        return hasMatchingVersion(playerEntity.f_8906_.f_9742_);
    }

    public static boolean isConnectedVersionMatch() {
        ClientPacketListener handler = Minecraft.m_91087_().m_91403_();
        // Null when the client has no active server connection, which counts as no match.
        if (handler == null) {
            return false;
        }
        return hasMatchingVersion(handler.m_104910_());
    }

    public static boolean hasMatchingVersion(Connection networkManager) {
        // The attribute is null before trySetChannelVersion runs, and
        // PROTOCOL_VERSION.equals(null) is false.
        return PROTOCOL_VERSION.equals(networkManager.channel().attr(CHANNEL_VERSION_KEY).get());
    }

    /**
     * Each id is the discriminator written before the payload, so both sides must register the
     * same id for each class. Ids only need to be unique, not contiguous, so 10 and 13 are
     * skipped. The direction Optional limits each message to the side that handles it.
     */
    public static void registerPackets() {
        NETWORK_CHANNEL.registerMessage(1, ClientboundMessage1.class, ClientboundMessage1::encode, ClientboundMessage1::decode, ClientboundMessage1::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        NETWORK_CHANNEL.registerMessage(2, ServerboundMessage2.class, ServerboundMessage2::encode, ServerboundMessage2::decode, ServerboundMessage2::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        NETWORK_CHANNEL.registerMessage(3, ClientboundMessage3.class, ClientboundMessage3::encode, ClientboundMessage3::decode, ClientboundMessage3::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
		NETWORK_CHANNEL.registerMessage(4, ClientboundMessage4.class, ClientboundMessage4::encode, ClientboundMessage4::decode, ClientboundMessage4::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        NETWORK_CHANNEL.registerMessage(5, ServerboundMessage5.class, ServerboundMessage5::encode, ServerboundMessage5::decode, ServerboundMessage5::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
		NETWORK_CHANNEL.registerMessage(6, ClientboundMessage6.class, ClientboundMessage6::encode, ClientboundMessage6::decode, ClientboundMessage6::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
		NETWORK_CHANNEL.registerMessage(7, ServerboundMessage7.class, ServerboundMessage7::encode, ServerboundMessage7::decode, ServerboundMessage7::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        NETWORK_CHANNEL.registerMessage(8, ClientboundMessage8.class, ClientboundMessage8::encode, ClientboundMessage8::decode, ClientboundMessage8::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        NETWORK_CHANNEL.registerMessage(9, ServerboundMessage9.class, ServerboundMessage9::encode, ServerboundMessage9::decode, ServerboundMessage9::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        NETWORK_CHANNEL.registerMessage(11, ServerboundMessage11.class, ServerboundMessage11::encode, ServerboundMessage11::decode, ServerboundMessage11::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
		NETWORK_CHANNEL.registerMessage(12, ClientboundMessage12.class, ClientboundMessage12::encode, ClientboundMessage12::decode, ClientboundMessage12::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        NETWORK_CHANNEL.registerMessage(14, ServerboundMessage14.class, ServerboundMessage14::encode, ServerboundMessage14::decode, ServerboundMessage14::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        NETWORK_CHANNEL.registerMessage(15, ServerboundMessage15.class, ServerboundMessage15::encode, ServerboundMessage15::decode, ServerboundMessage15::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
		NETWORK_CHANNEL.registerMessage(16, ClientboundMessage16.class, ClientboundMessage16::encode, ClientboundMessage16::decode, ClientboundMessage16::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
		NETWORK_CHANNEL.registerMessage(17, ServerboundMessage17.class, ServerboundMessage17::encode, ServerboundMessage17::decode, ServerboundMessage17::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        NETWORK_CHANNEL.registerMessage(51, ClientboundMessage51.class, ClientboundMessage51::encode, ClientboundMessage51::decode, ClientboundMessage51::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        NETWORK_CHANNEL.registerMessage(52, ServerboundMessage52.class, ServerboundMessage52::encode, ServerboundMessage52::decode, ServerboundMessage52::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
	}

    public static void sendToServer(Object o) {
        // Drops the message silently rather than sending it to a server that has not recorded the
        // same protocol string.
        if (!isConnectedVersionMatch()) {
            return;
        }
        NETWORK_CHANNEL.sendToServer(o);
    }

    public static void sendToPlayer(Object o, Player entityPlayerMP) {
        // The supplier casts to ServerPlayer, so the caller must pass a server-side player.
        NETWORK_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) entityPlayerMP), o);
    }

    public static void sendToAll(Object o) {

        NETWORK_CHANNEL.send(PacketDistributor.ALL.noArg(), o);
    }

    public static void sendToTrackingEntity(Object o, Entity entity) {

        // Reaches players tracking the entity; the entity itself is not included.
        NETWORK_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), o);
    }

    public static void sendToTrackingEntityAndSelf(Object o, Player entityPlayerMP) {
        // Like the tracking send, but the given player also receives the message.
        NETWORK_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entityPlayerMP), o);
    }

    static {
        // The path is the version with its dots replaced, so "2.2.3" becomes "2_2_3", and a
        // different version gives a different channel name.
        CHANNEL_NAME = new ResourceLocation("yes_steve_model", ("2.2.3").replace('.', '_'));
        // Both acceptance predicates return true, so Forge never rejects a peer on version here;
        // the per-connection attribute check does that filtering.
        NETWORK_CHANNEL = NetworkRegistry.newSimpleChannel(CHANNEL_NAME, () -> "2.2.3", version -> true, version -> true);
        CHANNEL_VERSION_KEY = AttributeKey.valueOf("yes_steve_model_channel_version");
    }
}
