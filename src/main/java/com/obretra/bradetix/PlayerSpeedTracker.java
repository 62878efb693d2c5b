/*
 * Runs once per client tick for the local player. It measures how fast the player's yaw turns and
 * sends pending roaming values to the network. The rate is the yaw change per second between
 * distinct timer timestamps, kept in a static field that getSpeed reads. Sync happens only when
 * the player's roaming holder holds a dirty RoamingStore.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_746;

public class PlayerSpeedTracker
{

    private static float speed;

    private static float lastYaw;

    private static long lastTimestamp;

    public static void tick(class_310 client)
    {
        class_746 player = client.field_1724;
        if (player == null)
        {
            return;
        }
        updateSpeed(player);
        sendRoamingData(player);
    }

    private static void updateSpeed(class_746 player)
    {
        long lastUpdateTime = ((TimerAccessor)class_310.method_1551().method_60646()).getLastUpdateTime();
        // Skips ticks where the timer has not advanced, which also keeps the interval below from
        // being zero.
        if (lastUpdateTime == lastTimestamp)
        {
            return;
        }
        float yaw = player.method_36454();
        // lastTimestamp is 0 only before the first sample, so the first call records a baseline;
        // yaw 10 then 40 over 500 ms gives 60 per second.
        if (lastTimestamp > 0)
        {
            // yaw change per second since the previous update
            float deltaYaw = (yaw - lastYaw) * 1000.0f / (lastUpdateTime - lastTimestamp);
            speed = deltaYaw;
        }
        lastTimestamp = lastUpdateTime;
        lastYaw = yaw;
    }

    private static void sendRoamingData(class_746 player)
    {
        player.getRoamingHolder().ifPresent(holder ->
        {
            if (holder.getData() instanceof RoamingStore)
            {
                RoamingStore roamingStore = (RoamingStore)holder.getData();
                if (!roamingStore.isDirty())
                {
                    return;
                }
                // Takes the pending snapshot and clears the dirty flag, so each recorded change is
                // sent once, tagged with its snapshot version.
                RoamingData snapshot = roamingStore.takeSnapshot();
                List pairs = Lists.newArrayListWithCapacity(snapshot.values.size());
                for (Map.Entry<String, Float> entry : snapshot.values.entrySet())
                {
                    pairs.add(ReferenceFloatPair.of(entry.getKey(), entry.getValue().floatValue()));
                }
                NetworkHandler.sendIfConnected(new ModelSyncPacket(snapshot.version, pairs));
            }
        });
    }

    public static float getSpeed()
    {
        return speed;
    }
}
