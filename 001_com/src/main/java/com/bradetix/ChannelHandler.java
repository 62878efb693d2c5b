/*
 * Sets up the mod's versioned network channel and its packet registry, and gates every send on a
 * version check. The version string is stored in a Netty attribute on each connection's channel.
 * trySetConnectionVersion records it once per channel, and the two send methods pass a message on
 * only when that recorded value equals VERSION. So a version must be set on the connection before
 * any packet can leave it. registerPackets binds numeric ids to each packet's write, read and
 * handle methods, with each handler typed as either a client or a server handler.
 */
package com.bradetix;

import com.obretra.bradetix.mixin.ConnectionAccessor;
import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

import io.netty.util.AttributeKey;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ChannelHandler
{
    public static final String VERSION = "2.2.3";
    /**
     * Dots become underscores, so the channel path is "2_2_3" under the "yes_steve_model"
     * namespace. A different VERSION therefore gives a different channel id.
     */
    public static final class_2960 CHANNEL_ID = new class_2960("yes_steve_model", VERSION.replace('.', '_'));
    
    public static final PacketRegistry PACKET_REGISTRY = new PacketRegistry(CHANNEL_ID);
    /**
     * Netty returns the same key for the same name, so every connection's channel shares this one
     * attribute slot.
     */
    private static final AttributeKey<String> VERSION_KEY = AttributeKey.valueOf("yes_steve_model_channel_version");

    /**
     * Returns true only on the first call for a channel. After that the slot is no longer null, so
     * later calls return false and the first version stays.
     */
    public static boolean trySetConnectionVersion(class_2535 connection, String serverVersion)
    {
        return ((ConnectionAccessor) connection).getChannel().attr(VERSION_KEY).compareAndSet(null, serverVersion);
    }

    public static boolean isPlayerVersionMatched(class_3222 player)
    {
        // The player's connection field is cast to the accessor mixin to reach its underlying
        // connection.
        ServerGameConnectionAccessor playNetworkHandler = (ServerGameConnectionAccessor) player.field_13987;
        return isConnectionVersionMatched(playNetworkHandler.getConnection());
    }

    public static boolean isClientVersionMatched()
    {
        class_634 handler = class_310.method_1551().method_1562();
        // With no handler present, the client counts as unmatched, so sendToServer sends nothing.
        if (handler == null) return false;
        return isConnectionVersionMatched(handler.method_2872());
    }

    public static boolean isConnectionVersionMatched(class_2535 connection)
    {
        // A never-set attribute gives null, which does not equal VERSION. A set value such as
        // "2.2.2" also fails, so both cases count as unmatched.
        return VERSION.equals(((ConnectionAccessor) connection).getChannel().attr(VERSION_KEY).get());
    }

    /**
     * Each handler is cast to ClientPacketHandler or ServerPacketHandler, which fixes the
     * functional type that register receives. The ids are not contiguous: 10, 13 and 18 to 50 are
     * not used here. An id must stay the same on both ends for a packet to match.
     */
    @SuppressWarnings("unchecked")
    public static void registerPackets()
    {
        PACKET_REGISTRY.register(1, ModelSyncPacket.class, ModelSyncPacket::write,
                ModelSyncPacket::read,
                (PacketRegistry.ClientPacketHandler<ModelSyncPacket>) ModelSyncPacket::handle);
        PACKET_REGISTRY.register(2, AnimationSyncPacket.class, AnimationSyncPacket::write,
                AnimationSyncPacket::read,
                (PacketRegistry.ServerPacketHandler<AnimationSyncPacket>) AnimationSyncPacket::handle);
        PACKET_REGISTRY.register(3, MolangExpressionPacket.class, MolangExpressionPacket::write,
                MolangExpressionPacket::read,
                (PacketRegistry.ClientPacketHandler<MolangExpressionPacket>) MolangExpressionPacket::handle);
        PACKET_REGISTRY.register(4, PlayerModelPacket.class, PlayerModelPacket::write,
                PlayerModelPacket::read,
                (PacketRegistry.ClientPacketHandler<PlayerModelPacket>) PlayerModelPacket::handle);
        PACKET_REGISTRY.register(5, ModelRequestPacket.class, ModelRequestPacket::write,
                ModelRequestPacket::read,
                (PacketRegistry.ServerPacketHandler<ModelRequestPacket>) ModelRequestPacket::handle);
        PACKET_REGISTRY.register(6, ConfigSyncPacket.class, ConfigSyncPacket::write,
                ConfigSyncPacket::read,
                (PacketRegistry.ClientPacketHandler<ConfigSyncPacket>) ConfigSyncPacket::handle);
        PACKET_REGISTRY.register(7, ModelEntityPacket.class, ModelEntityPacket::write,
                ModelEntityPacket::read,
                (PacketRegistry.ServerPacketHandler<ModelEntityPacket>) ModelEntityPacket::handle);
        PACKET_REGISTRY.register(8, ModelDataPacket.class, ModelDataPacket::write,
                ModelDataPacket::read,
                (PacketRegistry.ClientPacketHandler<ModelDataPacket>) ModelDataPacket::handle);
        PACKET_REGISTRY.register(9, PassengerSyncPacket.class, PassengerSyncPacket::write,
                PassengerSyncPacket::read,
                (PacketRegistry.ServerPacketHandler<PassengerSyncPacket>) PassengerSyncPacket::handle);
        PACKET_REGISTRY.register(11, ModelOpenPacket.class, ModelOpenPacket::write,
                ModelOpenPacket::read,
                (PacketRegistry.ServerPacketHandler<ModelOpenPacket>) ModelOpenPacket::handle);
        PACKET_REGISTRY.register(12, ModelSavePacket.class, ModelSavePacket::write,
                ModelSavePacket::read,
                (PacketRegistry.ClientPacketHandler<ModelSavePacket>) ModelSavePacket::handle);
        PACKET_REGISTRY.register(14, ModelDeletePacket.class, ModelDeletePacket::write,
                ModelDeletePacket::read,
                (PacketRegistry.ServerPacketHandler<ModelDeletePacket>) ModelDeletePacket::handle);
        PACKET_REGISTRY.register(15, ModelRenamePacket.class, ModelRenamePacket::write,
                ModelRenamePacket::read,
                (PacketRegistry.ServerPacketHandler<ModelRenamePacket>) ModelRenamePacket::handle);
        PACKET_REGISTRY.register(16, ModelListPacket.class, ModelListPacket::write,
                ModelListPacket::read,
                (PacketRegistry.ClientPacketHandler<ModelListPacket>) ModelListPacket::handle);
        PACKET_REGISTRY.register(17, ModelStatePacket.class, ModelStatePacket::write,
                ModelStatePacket::read,
                (PacketRegistry.ServerPacketHandler<ModelStatePacket>) ModelStatePacket::handle);
        PACKET_REGISTRY.register(51, ExtraDataPacket.class, ExtraDataPacket::write,
                ExtraDataPacket::read,
                (PacketRegistry.ClientPacketHandler<ExtraDataPacket>) ExtraDataPacket::handle);
        PACKET_REGISTRY.register(52, ExtraSyncPacket.class, ExtraSyncPacket::write,
                ExtraSyncPacket::read,
                (PacketRegistry.ServerPacketHandler<ExtraSyncPacket>) ExtraSyncPacket::handle);
    }

    /**
     * Marked client-only because the version check reads the client game instance's connection
     * handler.
     */
    @Environment(EnvType.CLIENT)
    public static void sendToServer(Object message)
    {
        // When versions differ, the message is dropped without notice rather than sent to a server
        // that may not know the channel.
        if (!isClientVersionMatched()) return;
        PACKET_REGISTRY.sendToServer(message);
    }

    public static void sendToPlayer(class_3222 player, Object message)
    {
        // Same gate as sendToServer, but it checks the target player's server-side connection.
        if (isPlayerVersionMatched(player)) PACKET_REGISTRY.sendToPlayer(player, message);
    }
}
