/*
 * Each tick call, while the client has a player, derives the player's yaw rate from timer-time
 * deltas and then pushes the enabled backpack attachment's upgrade levels as a sync packet. The
 * yaw state lives in static fields shared across calls and is read back through getYawSpeed.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * 该类用于追踪和处理偏航速度
 * 提供了更新偏航速度和发送相关数据的方法
 */
public class YawSpeedTracker {
    private static float yawSpeed;
    private static float lastYaw;
    private static long lastTime;

    /**
     * 客户端更新时调用的方法，用于更新和处理主要功能
     * @param client Minecraft客户端实例
     */
    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        updateYawSpeed(player);
        sendModelVariables(player);
    }

    /**
     * 更新偏航速度
     * @param player 玩家实例，用于获取当前偏航角度
     */
    private static void updateYawSpeed(class_746 player) {
        long time = ((TimerAccessor) class_310.method_1551().method_60646()).getTime();
        // Skipping equal times keeps the divisor below from being zero.
        if (time == lastTime) {
            return;
        }
        float yaw = player.method_36454();
        if (lastTime > 0L) {
            // The result is yaw change per 1000 time units, e.g. yaw 10 to 15 over a delta of 50
            // gives 100. The first sample, while lastTime is still 0, only seeds lastYaw and
            // lastTime.
            yawSpeed = (yaw - lastYaw) * 1000.0F / (time - lastTime);
        }
        lastTime = time;
        lastYaw = yaw;
    }

    /**
     * 发送模型变量数据
     * @param player 玩家实例，用于获取背包数据
     */
    private static void sendModelVariables(class_746 player) {
        player.getAttachmentHolder().ifPresent(holder -> {
            if (holder.getAttachment() instanceof BackpackAttachment attachment) {
                if (!attachment.isEnabled()) {
                    return;
                }
                BackpackContents contents = attachment.getContents();
                // Each upgrade level entry becomes a name and value pair, and the packet is sent
                // on every call while the attachment is enabled, even when nothing changed.
                List list = Lists.newArrayListWithCapacity(contents.upgradeLevels.size());
                for (Map.Entry entry : contents.upgradeLevels.entrySet()) {
                    list.add(ReferenceFloatPair.of((String) entry.getKey(), ((Float) entry.getValue()).floatValue()));
                }
                BackpackSync.send(new BackpackSyncPacket(contents.backpackId, list));
            }
        });
    }

    /**
     * 获取当前偏航速度
     * @return 偏航速度值
     */
    public static float getYawSpeed() {
        return yawSpeed;
    }
}
