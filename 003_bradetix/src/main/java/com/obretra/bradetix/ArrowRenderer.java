/*
 * Draws arrows with a custom model supplied through a client render capability, then hands off to
 * the superclass renderer. The vanilla entry points func_225623_a_ and func_110775_a both route
 * into render and getTexture. render reaches the parent through an explicit super call, so the two
 * methods never recurse into each other.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.MissingTextureSprite;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.util.ResourceLocation;

public class ArrowRenderer extends ModelEntityRenderer<AbstractArrowEntity, ArrowModelInfo> {
    public ArrowRenderer(EntityRendererManager manager) {
        super(manager);
    }

    public void render(AbstractArrowEntity arrow, float yaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer bufferSource, int packedLight) {
        // Nothing is drawn while there is no local player, or when the arrow's check against that
        // player returns true.
        if (Minecraft.func_71410_x().field_71439_g == null || arrow.func_98034_c(Minecraft.func_71410_x().field_71439_g)) {
            return;
        }
        // The custom model is drawn only when the arrow carries the capability; the parent render
        // below still runs in either case.
        arrow.getCapability(ClientRenderCapabilityKey.CAPABILITY).ifPresent(capability -> renderModel(capability, yaw, partialTicks, poseStack, bufferSource, packedLight));
        // This must stay a super call: this.func_225623_a_ calls render, so dropping super would
        // loop forever.
        super.func_225623_a_(arrow, yaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Nonnull
    public ResourceLocation getTexture(AbstractArrowEntity arrow) {
        // Arrows without the capability get the missing-texture location instead of null, which
        // keeps the @Nonnull contract.
        return arrow.getCapability(ClientRenderCapabilityKey.CAPABILITY).map(capability -> capability.getTexture()).orElse(MissingTextureSprite.func_195675_b());
    }

    @Nonnull
    public ResourceLocation func_110775_a(AbstractArrowEntity entity) {
        return getTexture(entity);
    }

    @Override
    public void func_225623_a_(AbstractArrowEntity entity, float yaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer bufferSource, int packedLight) {
        // The override exists only to funnel the engine's render call into render.
        render(entity, yaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
