/*
 * Converts between game ticks and seconds at 20 ticks per second, and looks up the renderer that
 * the client's entity render dispatcher uses for an entity.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderUtils {

    /**
     * For example, 40 ticks gives 2.0 seconds.
     */
    public static double ticksToSeconds(double d) {
        return d / 20.0d;
    }

    public static double secondsToTicks(double d) {
        return d * 20.0d;
    }

    public static <T extends Entity> EntityRenderer<T> getRenderer2(T t) {
        return Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(t);
    }
}
