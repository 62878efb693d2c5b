/*
 * Declares a single callback that draws an extra layer for a living entity from its limb-swing
 * values, pose stack, buffer source and packed light.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public interface EntityLayerRenderer {
    void render(LivingEntity entity,
                float limbSwing,
                float limbSwingAmount,
                PoseStack poseStack,
                MultiBufferSource multiBufferSource,
                int packedLight);
}
