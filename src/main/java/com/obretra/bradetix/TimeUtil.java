/*
 * Converts between ticks and seconds at a fixed 20 ticks per second, and looks up an entity's
 * renderer.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_897;

public class TimeUtil {
    public static double ticksToSeconds(double ticks) {
        // For example, 30 ticks gives 1.5 seconds, and secondsToTicks(1.5) gives 30 back.
        return ticks / 20.0d;
    }

    public static double secondsToTicks(double seconds) {
        return seconds * 20.0d;
    }

    public static <T extends class_1297> class_897<T> getEntityRenderer(T entity) {
        return (class_897<T>) class_310.method_1551().method_1561().method_3953(entity);
    }
}
