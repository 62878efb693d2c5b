/*
 * Converts between ticks and seconds at 20 ticks per second, and looks up the renderer registered
 * for an entity.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

public class RenderUtils {
    public static double ticksToSeconds(double ticks) {
        // For example, 30 ticks gives 1.5 seconds.
        return ticks / 20.0;
    }

    public static double secondsToTicks(double seconds) {
        return seconds * 20.0;
    }

    public static <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        return (EntityRenderer<T>) Minecraft.m_91087_().m_91290_().m_114382_(entity);
    }

    public static <T extends Entity> GeoModelProvider getGeoModelProvider(T entity) {
        EntityRenderer<T> renderer = RenderUtils.getRenderer(entity);
        if (renderer instanceof GeoRenderer) {
            return ((GeoRenderer)renderer).getGeoModelProvider();
        }
        // Returns null when the entity's renderer is not a GeoRenderer, so callers must check
        // before use.
        return null;
    }
}
