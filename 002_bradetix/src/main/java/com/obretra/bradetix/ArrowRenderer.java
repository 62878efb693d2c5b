/*
 * Renders arrow entities. render casts the entity to AbstractArrow and passes it to
 * renderArrowEntity. That method draws nothing when there is no local player or the arrow is
 * invisible to that player. Otherwise it draws the ArrowData model info through renderArrow when
 * such info exists, and the base projectile rendering follows in every visible case. Textures come
 * from the same ArrowData lookup, with the missing-texture location as the fallback.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.jetbrains.annotations.NotNull;

public class ArrowRenderer extends AbstractProjectileRenderer<AbstractArrow, ArrowModelInfo> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void renderArrowEntity(AbstractArrow entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The player check runs first, so isInvisibleTo is never given a null player.
        if (Minecraft.getInstance().player == null || entity.isInvisibleTo(Minecraft.getInstance().player)) {
            return;
        }
        ArrowData.getArrowData(entity).ifPresent(arrowModelInfo -> this.renderArrow(arrowModelInfo, entityYaw, partialTicks, poseStack, bufferSource, packedLight));
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @NotNull
    public ResourceLocation getArrowTexture(AbstractArrow abstractArrow) {
        // An arrow with no ArrowData info gets the missing-texture location rather than null,
        // keeping the NotNull contract.
        return (ResourceLocation) ArrowData.getArrowData(abstractArrow).map(ArrowModelInfo::getTextureLocation).orElse(MissingTextureAtlasSprite.getLocation());
    }

    @NotNull
    public ResourceLocation getTextureLocation(Entity entity) {
        return getArrowTexture((AbstractArrow) entity);
    }

    @Override
    public void render(Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        renderArrowEntity((AbstractArrow) entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
