package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.LivingEntity;

/**
 * Represents renderer of a single model for living entity.
 *
 */
public interface LivingModelRenderer {

    /**
     * Render the entity into the world.
     * @param livingEntity Entity being rendered.
     * @param matrixStackIn Matrix stack for rendering.
     * @param bufferIn Render type buffer for rendering into.
     * @param combinedLightsIn Brightness.
     */
    void render(LivingEntity livingEntity, float limbSwing, float limbSwingAmount,
                MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
                int combinedLightsIn);
}
