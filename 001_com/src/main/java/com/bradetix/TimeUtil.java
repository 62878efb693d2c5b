/*
 * Converts between ticks and seconds at a fixed 20 ticks per second. It also gets an entity's
 * renderer from the client's render dispatcher.
 */
package com.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_897;
import net.minecraft.class_898;

public class TimeUtil
{
    public static double ticksToSeconds(double ticks) {
        // Example: 30 ticks give 1.5 seconds.
        return ticks / 20D;
    }

    public static double secondsToTicks(double seconds) {
        return seconds * 20D;
    }

    public static <T extends class_1297> class_897<T> getEntityRenderer(T entity) {
        class_310 client = class_310.method_1551();
        class_898 dispatcher = client.method_1561();
        return dispatcher.method_3953(entity);
    }
}
