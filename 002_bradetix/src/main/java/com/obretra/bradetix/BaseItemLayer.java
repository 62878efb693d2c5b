/*
 * Base for layers that draw items onto an animated model: subclasses implement renderLayer with
 * pose, buffer, light and animation inputs, and may override the render type.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class BaseItemLayer<T extends AnimatableObject<?>> {

    /**
     * Defaults to a cutout entity render type for the given texture; subclasses can override this
     * per texture.
     */
    public RenderType getRenderType(ResourceLocation resourceLocation) {
        return RenderType.entityCutout(resourceLocation);
    }

    public abstract void renderLayer(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T state, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
