/*
 * Render layer that draws a vanilla parrot on the shoulders of an animated player model, placed by
 * the model's bone chains. render takes the model's top-level part index and calls
 * renderShoulderParrot once for each non-empty chain: the accessory chain for the left shoulder
 * and the extra chain for the right. Each call reads the matching shoulder tag and draws a parrot
 * only if the tag's id names the parrot type.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.ParrotModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ParrotRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;

public class ShoulderParrotRenderer extends ModelRenderLayer<LivingRenderState> {
    private static final String ENTITY_ID_KEY = "id";
    private static final String VARIANT_KEY = "Variant";
    /**
     * Baked once from the PARROT layer in the constructor and shared by both shoulders.
     */
    private final ParrotModel parrotModel;

    public ShoulderParrotRenderer(EntityRendererProvider.Context context) {
        this.parrotModel = new ParrotModel(context.bakeLayer(ModelLayers.PARROT));
    }

    @Override
    public void render(
            PoseStack stack,
            MultiBufferSource source,
            int i,
            LivingRenderState state,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        AbstractClientPlayer player = state.getAnimatable().getPlayer();
        ModelPartIndex parts = state.getModel().getTopLevelParts();
        if (parts == null) return;
        // Skipping an empty chain also keeps applyPartTransforms from reading index size - 1 = -1.
        if (!parts.getAccessoryParts().isEmpty()) {
            renderShoulderParrot(stack, source, parts, i, player, limbSwing, limbSwingAmount, netHeadYaw, headPitch, true);
        }
        if (!parts.getExtraParts().isEmpty()) {
            renderShoulderParrot(stack, source, parts, i, player, limbSwing, limbSwingAmount, netHeadYaw, headPitch, false);
        }
    }

    private void renderShoulderParrot(
            PoseStack stack,
            MultiBufferSource source,
            ModelPartIndex parts,
            int i,
            AbstractClientPlayer player,
            float limbSwing,
            float limbSwingAmount,
            float netHeadYaw,
            float headPitch,
            boolean left) {
        CompoundTag tag = left ? player.getShoulderEntityLeft() : player.getShoulderEntityRight();
        // Only a tag whose id resolves to the parrot entity type passes the filter; anything else
        // draws nothing.
        EntityType.byString(tag.getString("id")).filter((entityType) -> {
            return entityType == EntityType.PARROT;
        }).ifPresent((entityType) -> {
            stack.pushPose();
            applyPartTransforms(stack, parts, left);
            // After the bone transforms, moves up 1.5 units and turns 180 degrees about Z to put
            // the parrot in the bone's frame; push/pop keeps these off the caller's stack.
            stack.translate(0.0D, 1.5D, 0.0D);
            stack.mulPose(Axis.ZP.rotationDegrees(180.0F));
            // The variant index stored in the tag picks the texture given to the render type.
            Parrot.Variant variant = Parrot.Variant.byId(tag.getInt("Variant"));
            VertexConsumer vc = source.getBuffer(this.parrotModel.renderType(ParrotRenderer.getVariantTexture(variant)));
            // Passes player.tickCount, not the ageInTicks parameter, as the time value.
            this.parrotModel.renderOnShoulder(stack, vc, i, OverlayTexture.NO_OVERLAY, limbSwing, limbSwingAmount, netHeadYaw, headPitch, player.tickCount);
            stack.popPose();
        });
    }

    // Applies the transforms of every bone in the chain, the last one fully.
    protected void applyPartTransforms(PoseStack stack, ModelPartIndex parts, boolean left) {
        // Both branches do the same thing on different chains. Bones 0 to size-2 get only the
        // intermediate transform, and the last bone gets rotation, scale, translation and offset
        // in that order. For example, in a chain of 3, bones 0 and 1 are intermediate and bone 2
        // is full. render calls this only for a non-empty chain.
        if (left) {
            int size = parts.getAccessoryParts().size();
            for (int i = 0; i < size - 1; i++) {
                SegmentRenderer.applyIntermediate(stack, parts.getAccessoryParts().get(i));
            }
            ModelBone bone = parts.getAccessoryParts().get(size - 1);
            SegmentRenderer.applyRotation(stack, bone);
            SegmentRenderer.applyScale(stack, bone);
            SegmentRenderer.applyTranslate(stack, bone);
            SegmentRenderer.applyOffset(stack, bone);
        } else {
            int size = parts.getExtraParts().size();
            for (int i = 0; i < size - 1; i++) {
                SegmentRenderer.applyIntermediate(stack, parts.getExtraParts().get(i));
            }
            ModelBone bone = parts.getExtraParts().get(size - 1);
            SegmentRenderer.applyRotation(stack, bone);
            SegmentRenderer.applyScale(stack, bone);
            SegmentRenderer.applyTranslate(stack, bone);
            SegmentRenderer.applyOffset(stack, bone);
        }
    }
}
