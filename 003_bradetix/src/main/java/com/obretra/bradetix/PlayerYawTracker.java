/*
 * Runs on the client at the end of each tick of the local player: it samples the player's yaw
 * against the timer's game time to keep a turn rate, then sends the player's model stats in a
 * SyncPacket through PacketSender. The rate lives in static fields, so getYawSpeed returns the
 * latest value to any caller.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class PlayerYawTracker {

    private static float yawSpeed;
    private static float lastYaw;
    private static long lastGameTime;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the client-side END phase for a LocalPlayer counts, so each tick is handled once.
        if (event.side == LogicalSide.CLIENT) {
            if (event.phase == TickEvent.Phase.END && event.player instanceof LocalPlayer) {
                updateYawSpeed((LocalPlayer) event.player);
                syncCapabilities((LocalPlayer) event.player);
            }
        }
    }

    private static void updateYawSpeed(LocalPlayer player) {
        long gameTime = ((TimerAccessor) ((MinecraftAccessor) Minecraft.m_91087_()).getTimer()).getGameTime();
        // A repeated time would make the divisor zero, so the sample is skipped and the stored yaw
        // kept.
        if (gameTime == lastGameTime) {
            return;
        }
        float yaw = player.m_146908_();
        // lastGameTime starts at 0, so the first sample only seeds lastYaw. Example: yaw 10 then
        // 40 at times 100 and 150 gives 30 * 1000 / 50 = 600.
        if (lastGameTime > 0) {
            yawSpeed = (yaw - lastYaw) * 1000.0f / (gameTime - lastGameTime);
        }
        lastGameTime = gameTime;
        lastYaw = yaw;
    }

    /**
     * Sends a packet on every tick while the capability is enabled, copying each stat into a name
     * and value pair; a holder whose capability is not a ModelCapability sends nothing.
     */
    private static void syncCapabilities(LocalPlayer player) {
        player.getCapability(ModCapabilities.MODEL).ifPresent(holder -> {
            CapabilityHolder raw = (CapabilityHolder) holder;
            if (raw.getCapability() instanceof ModelCapability capability) {
                if (!capability.isEnabled()) {
                    return;
                }
                ModelStatsData stats = capability.getStats();
                List list = Lists.newArrayListWithCapacity(stats.values.size());
                for (Map.Entry<String, Float> entry : stats.values.entrySet()) {
                    list.add(ReferenceFloatPair.of(entry.getKey(), (float) entry.getValue()));
                }
                PacketSender.send(new SyncPacket(stats.modelName, list));
            }
        });
    }

    public static float getYawSpeed() {
        return yawSpeed;
    }
}
