/*
 * Callback for rendering a living entity, given its partial tick, yaw, matrix stack, vertex
 * consumers and packed light.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface LivingRenderCallback {
    void render(class_1309 entity, float tickDelta, float yaw, class_4587 ms, class_4597 vertexConsumers, int light);
}
