/*
 * Carries an animation name and entity network id from client to server, which relays it to
 * clients tracking that entity. The server only forwards it when the id resolves to the sender's
 * own living entity.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * 实体动画数据包
 * <p>
 * 服务端收到后将动画同步给追踪该实体的客户端。
 */
public class EntityAnimationPacket {
    /**
     * 动画名称
     */
    private final String animationName;

    /**
     * 实体的网络ID
     */
    private final int entityId;

    public EntityAnimationPacket(String animationName, int entityId) {
        this.animationName = animationName;
        this.entityId = entityId;
    }

    /**
     * 编码数据包
     */
    public static void encode(EntityAnimationPacket msg, FriendlyByteBuf buf) {
        // Field order must match decode: the string first, then the id as a VarInt.
        buf.writeUtf(msg.animationName);
        buf.writeVarInt(msg.entityId);
    }

    /**
     * 解码数据包
     */
    public static EntityAnimationPacket decode(FriendlyByteBuf buf) {
        String animationName = buf.readUtf();
        int entityId = buf.readVarInt();
        return new EntityAnimationPacket(animationName, entityId);
    }

    /**
     * 在服务端处理数据包
     */
    public static void handle(EntityAnimationPacket pkt, @NotNull ServerPlayer sender, @NotNull Connection connect) {
        applyToEntity(pkt, sender);
    }

    /**
     * 应用动画到实体
     */
    private static void applyToEntity(EntityAnimationPacket pkt, ServerPlayer originalPlayer) {
        if (originalPlayer == null || !originalPlayer.isAlive()) {
            return;
        }
        Entity entity = originalPlayer.level().getEntity(pkt.entityId);
        // The sender may only broadcast animations for itself. An id naming another entity, or
        // none, is dropped.
        if (entity == null || entity != originalPlayer) {
            return;
        }

        // AnimationSyncPacket takes the id before the name, the reverse of this packet's
        // constructor.
        ModNetworking.sendToTracking(new AnimationSyncPacket(pkt.entityId, pkt.animationName), entity);
    }
}
