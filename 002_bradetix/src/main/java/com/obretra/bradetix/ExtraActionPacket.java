/*
 * Carries one int index from client to server. The server checks the sender and the range, then
 * updates that player's model-select capability. The index is either set to model "extra" plus the
 * index, or reset when it is -1.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

/** 附加动画数据包
 *  ExtraActionPacket类表示处理附加动画数据包的类，用于在服务器端处理客户端发来的附加动画请求
*/
public class ExtraActionPacket {
    /** 不附加动画索引 */
    private static final int NONE = -1;

    /** 附加动画索引 */
    private final int index;

    /**
     * 构造方法
     * @param index 附加动画索引
     */
    public ExtraActionPacket(int index) {
        this.index = index;
    }

    /**
     * 获取空数据包
     * @return 空数据包
     */
    public static ExtraActionPacket empty() {
        // Uses NONE (-1), which applyToPlayer turns into resetModel rather than a named extra
        // model.
        return new ExtraActionPacket(NONE);
    }

    /**
     * 编码数据包
     * @param packet 数据包
     * @param buf 缓冲区
     */
    public static void encode(ExtraActionPacket packet, FriendlyByteBuf buf) {
        // Writes a fixed 4-byte int; decode must read exactly one int back in the same order.
        buf.writeInt(packet.index);
    }

    /**
     * 解析缓冲区数据，生成附加动画数据包
     * @param buf 缓冲区
     * @return 附加动画数据包
     */
    public static ExtraActionPacket decode(FriendlyByteBuf buf) {
        return new ExtraActionPacket(buf.readInt());
    }

    /**
     * 处理数据包
     * @param packet 数据包
     * @param contextSupplier 网络事件上下文
     */
    public static void handle(ExtraActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        LogicalSide direction = context.getDirection().getReceptionSide();
        if (direction.isServer()) {
            // The capability change is deferred through enqueueWork instead of running directly
            // inside the packet callback.
            context.enqueueWork(() -> {
                ServerPlayer sendingPlayer = context.getSender();
                if (sendingPlayer == null) {
                    // 发送方必须是玩家
                    return;
                }

                if (packet.index < -1 || packet.index >= 8) {
                    // 附加动画索引有效范围-1~7
                    return;
                }

                applyToPlayer(packet, sendingPlayer);
            });
        }
        // Marked handled on both sides, so a copy received on the client is consumed without doing
        // anything.
        context.setPacketHandled(true);
    }

    /**
     * 处理数据包
     * @param packet 数据包
     * @param serverPlayer 发送数据包的玩家
     */
    private static void applyToPlayer(ExtraActionPacket packet, ServerPlayer serverPlayer) {
        serverPlayer.getCapability(ModelSelectCapabilities.CAPABILITY).ifPresent(selectListener -> {
            if (packet.index == NONE) {
                selectListener.resetModel();
            } else {
                // For example, index 3 selects the model named "extra3"; only 0 to 7 reach here
                // after the range check.
                selectListener.setModel("extra" + packet.index);
            }
        });
    }
}
