/*
 * Holds the mod's single packet channel, records a version string on each Netty connection, and
 * wraps the channel's send methods. registerPackets binds numeric ids to each packet type's
 * decoder, encoder and handler. trySetChannelVersion stores a version on a connection at most
 * once, and the match checks compare that stored value with VERSION. The channel id's path is the
 * version with dots turned into underscores, so 2.4.0 gives 2_4_0. Only sendToServer waits on a
 * version match; the other senders hand packets straight to the channel.
 */
package com.obretra.bradetix;

import io.netty.util.Attribute;
import io.netty.util.AttributeKey;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * @Description 模组网络通信类
 * <p>
 * 该类负责管理模组中的网络通信功能,包括数据包注册以及提供发送数据包的便利方法。
 * 它使用Mod自己的网络通信通道和版本验证机制，确保客户端与服务端版本兼容。
 */
public final class ModNetworking {
    /** 数据包版本号 */
    public static final String VERSION = "2.4.0";

    /** 频道标识符，由模组命名空间和版本号组成 */
    public static final ResourceLocation CHANNEL_ID = ResourceLocation.fromNamespaceAndPath(
            "yes_steve_model", "2.4.0".replace('.', '_'));

    /**单实例网络通信频道，用于所有数据包传输 */
    public static final NetworkChannel CHANNEL = new NetworkChannel(ModNetworking.CHANNEL_ID);

    /** channel version key, using to validate connection */
    private static final AttributeKey<String> CHANNEL_VERSION_KEY = AttributeKey.valueOf("yes_steve_model_channel_version");

    /**
     * 尝试设置当前通道的版本号。仅在版本号为空时进行设置。
     *
     * @param conn    网络连接对象
     * @param version 要设置的版本号
     * @return 如果成功设置版本号返回true，否则false
     */
    public static boolean trySetChannelVersion(Connection conn, String version) {
        // The attribute sits on the Netty channel itself, so every lookup with the same key on
        // this connection sees the same slot.
        Attribute<String> channelVersion = conn.channel().attr(CHANNEL_VERSION_KEY);
        // compareAndSet(null, version) succeeds only while the slot is empty; a second call, even
        // with an identical version, returns false and keeps the first value.
        return channelVersion.compareAndSet(null, version);
    }

    public static boolean isPlayerVersionMatch(ServerPlayer player) {
        // Server side: checks the version stored on this player's own connection.
        return isChannelVersionMatch(player.connection.getConnection());
    }

    public static boolean isClientVersionMatch() {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        // With no active client connection there is nothing to compare, which counts as a mismatch
        // and so blocks sendToServer.
        if (listener == null) {
            return false;
        }
        return isChannelVersionMatch(listener.getConnection());
    }

    public static boolean isChannelVersionMatch(Connection conn) {
        Attribute<String> channelVersion = conn.channel().attr(CHANNEL_VERSION_KEY);
        // Calling equals on the constant keeps this null-safe: a connection whose version was
        // never set reads null and yields false, as does any other string such as 2.3.0.
        return ModNetworking.VERSION.equals(channelVersion.get());
    }

    /**
     * 注册网络消息的方法
     * 该方法用于在网络系统中注册不同类型的消息。
     * 每个消息都指定了唯一ID、消息类处理的统一ID对应关系，以及处理消息的方式。
     */
    public static void registerPackets() {
        // Each method reference is cast to Handler or ContextualHandler so the compiler knows
        // which handler shape it targets; the ids are not contiguous, with 10 and 13 unused and
        // the two version packets placed at 51 and 52.
        CHANNEL.register(1, ModelPacketBuffer.class, ModelPacketBuffer::decode, ModelPacketBuffer::encode,
                (NetworkChannel.Handler<ModelPacketBuffer>) ModelPacketBuffer::handle);

        CHANNEL.register(2, PlayerSyncPacket.class, PlayerSyncPacket::decode, PlayerSyncPacket::encode,
                (NetworkChannel.ContextualHandler<PlayerSyncPacket>) PlayerSyncPacket::handle);

        CHANNEL.register(3, ModelRequestPacket.class, ModelRequestPacket::decode, ModelRequestPacket::encode,
                (NetworkChannel.Handler<ModelRequestPacket>) ModelRequestPacket::handle);

        CHANNEL.register(4, AnimationRequestPacket.class, AnimationRequestPacket::decode, AnimationRequestPacket::encode,
                (NetworkChannel.Handler<AnimationRequestPacket>) AnimationRequestPacket::handle);

        CHANNEL.register(5, ModelSyncAckPacket.class, ModelSyncAckPacket::decode, ModelSyncAckPacket::encode,
                (NetworkChannel.ContextualHandler<ModelSyncAckPacket>) ModelSyncAckPacket::handle);

        CHANNEL.register(6, ModelSyncPacket.class, ModelSyncPacket::decode, ModelSyncPacket::encode,
                (NetworkChannel.Handler<ModelSyncPacket>) ModelSyncPacket::handle);

        CHANNEL.register(7, TextureSyncPacket.class, TextureSyncPacket::decode, TextureSyncPacket::encode,
                (NetworkChannel.ContextualHandler<TextureSyncPacket>) TextureSyncPacket::handle);

        CHANNEL.register(8, ConfigSyncPacket.class, ConfigSyncPacket::decode, ConfigSyncPacket::encode,
                (NetworkChannel.Handler<ConfigSyncPacket>) ConfigSyncPacket::handle);

        CHANNEL.register(9, SkinSyncPacket.class, SkinSyncPacket::decode, SkinSyncPacket::encode,
                (NetworkChannel.ContextualHandler<SkinSyncPacket>) SkinSyncPacket::handle);

        CHANNEL.register(11, ModelFilePacket.class, ModelFilePacket::decode, ModelFilePacket::encode,
                (NetworkChannel.ContextualHandler<ModelFilePacket>) ModelFilePacket::handle);

        CHANNEL.register(12, ModelRequestResultPacket.class, ModelRequestResultPacket::decode, ModelRequestResultPacket::encode,
                (NetworkChannel.Handler<ModelRequestResultPacket>) ModelRequestResultPacket::handle);

        CHANNEL.register(14, FileOperationPacket.class, FileOperationPacket::decode, FileOperationPacket::encode,
                (NetworkChannel.ContextualHandler<FileOperationPacket>) FileOperationPacket::handle);

        CHANNEL.register(15, AnimationSyncPacket.class, AnimationSyncPacket::decode, AnimationSyncPacket::encode,
                (NetworkChannel.ContextualHandler<AnimationSyncPacket>) AnimationSyncPacket::handle);

        CHANNEL.register(16, VariableSyncPacket.class, VariableSyncPacket::decode, VariableSyncPacket::encode,
                (NetworkChannel.Handler<VariableSyncPacket>) VariableSyncPacket::handle);

        CHANNEL.register(17, PlayerInfoPacket.class, PlayerInfoPacket::decode, PlayerInfoPacket::encode,
                (NetworkChannel.ContextualHandler<PlayerInfoPacket>) PlayerInfoPacket::handle);

        // The version packets use read and write as their codec methods instead of decode and
        // encode.
        CHANNEL.register(51, VersionPacket2.class, VersionPacket2::read, VersionPacket2::write,
                (NetworkChannel.Handler<VersionPacket2>) VersionPacket2::handle);

        CHANNEL.register(52, VersionPacket.class, VersionPacket::read, VersionPacket::write,
                (NetworkChannel.ContextualHandler<VersionPacket>) VersionPacket::handle);
    }

    /**
     * 发送数据包到服务器，仅在客户端版本匹配时发送
     *
     * @param packet 需要发送的数据包对象
     */
    public static void sendToServer(Object packet) {
        // A mismatched or missing version drops the packet silently, and the caller gets no signal
        // that nothing was sent.
        if (!isClientVersionMatch()) {
            return;
        }
        CHANNEL.sendToServer(packet);
    }

    /**
     * 发送数据包到指定的玩家。
     *
     * @param packet 数据包对象，包含需要发送的数据。
     * @param player 目标玩家对象，数据包将发送到此玩家。
     */
    public static void sendToPlayer(Object packet, ServerPlayer player) {
        // None of the server-side senders consults isPlayerVersionMatch, so the target's recorded
        // version is not checked here.
        CHANNEL.sendToPlayer(player, packet);
    }

    /**
     * 向所有客户端广播数据包。
     *
     * @param packet 待发送的数据包对象。该对象将被发送到所有连接的客户端。
     */
    public static void broadcast(Object packet) {
        CHANNEL.sendToAll(packet);
    }

    /**
     * 发送数据包到追踪实体的所有玩家。
     *
     * @param packet 要发送的数据包对象，包含需要传输的数据。
     * @param entity 被追踪的实体，数据包将发送到所有正在追踪该实体的服务器玩家。
     */
    public static void sendToTracking(Object packet, Entity entity) {
        // The channel takes the entity first and the packet second, the reverse of this method's
        // parameters.
        CHANNEL.sendToTrackingEntity(entity, packet);
    }

    /**
     * 发送数据包到追踪该玩家的玩家及该玩家本人
     *
     * @param packet 需要发送的数据包对象
     * @param player 被追踪的玩家对象
     */
    public static void forwardToPlayer(Object packet, ServerPlayer player) {
        // Unlike sendToTracking, the player passed in also receives the packet, not only the
        // players tracking it.
        CHANNEL.sendToTrackingEntityAndSelf(player, packet);
    }
}
