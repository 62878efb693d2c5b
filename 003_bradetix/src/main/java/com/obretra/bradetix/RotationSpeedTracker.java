/*
 * Each update skips when there is no local player; otherwise it derives a rotation speed from the
 * change in yaw over timer time, then sends the player's speed map to the server. All state sits
 * in static fields shared across calls, so getSpeed returns whatever the latest update computed.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * 旋转速度追踪器
 * 负责跟踪玩家的旋转速度，并将模型数据发送到服务器
 */
public class RotationSpeedTracker {
    // 当前旋转速度（每秒度数）
    private static float speed;
    // 上一次更新时的偏航角
    private static float lastYaw;
    // 上一次更新的时间
    private static long lastTime;

    /**
     * 更新旋转速度
     * 同步玩家状态到服务器
     * @param minecraft Minecraft客户端实例
     */
    public static void update(class_310 minecraft) {
        class_746 player = minecraft.field_1724;
        if (player == null) {
            return;
        }
        trackSpeed(player);
        sendModelData(player);
    }

    /**
     * 追踪玩家旋转速度
     * 计算每秒旋转的度数
     * @param player 玩家实例
     */
    private static void trackSpeed(class_746 player) {
        long currentTime = ((TimerAccessor) ((MinecraftAccessor) class_310.method_1551()).getTimer()).getTime();
        // Equal timestamps would divide by zero, so a repeated time leaves speed, lastYaw and
        // lastTime untouched.
        if (currentTime == lastTime) {
            return;
        }
        float currentYaw = player.method_36454();
        // lastTime starts at 0, so the first sample only records yaw and time; later, yaw 90 then
        // 135 at times 1000 and 1050 gives 45 × 1000 / 50 = 900.
        if (lastTime > 0) {
            speed = (currentYaw - lastYaw) * 1000.0f / (float) (currentTime - lastTime);
        }
        lastTime = currentTime;
        lastYaw = currentYaw;
    }

    /**
     * 发送模型数据到服务器
     * @param player 玩家实例
     */
    private static void sendModelData(class_746 player) {
        player.getModelCapability().ifPresent(playerData -> {
            if (playerData.getComponent() instanceof SpeedComponent speedComponent) {
                if (!speedComponent.isEnabled()) {
                    return;
                }
                ModelData modelData = speedComponent.getData();
                // Copies each name-to-value entry of the speed map into a list of pairs sized to
                // the map; this runs on every update while the component is enabled.
                List<ReferenceFloatPair<String>> speedPairs = Lists.newArrayListWithCapacity(modelData.speeds.size());
                for (Map.Entry<String, Float> entry : modelData.speeds.entrySet()) {
                    speedPairs.add(ReferenceFloatPair.of(entry.getKey(), entry.getValue()));
                }
                ModelManager.sendToServer(new SpeedPacket(modelData.name, speedPairs));
            }
        });
    }

    /**
     * 获取当前旋转速度
     * @return 旋转速度（度/秒）
     */
    public static float getSpeed() {
        return speed;
    }
}
