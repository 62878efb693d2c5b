/*
 * Draws a living entity's held items at the hand positions of an animated model. renderLayer reads
 * the entity and hand model from the layer state and stops early when there is no model or both
 * hands are empty. Otherwise it pairs the main-hand item with the right transform and the off-hand
 * item with the left. renderHandItem draws the item once for the arm transform and once per extra
 * chain on that side, each inside its own pushed pose. While the registered model is animating, a
 * flushable buffer source is flushed after each non-empty hand.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class HandItemLayer extends BaseItemLayer<LayerRenderState> {

    /**
     * Supplied by the constructor and used for every item draw in renderHandItem.
     */
    private final ItemInHandRenderer itemInHandRenderer;

    public HandItemLayer(ItemInHandRenderer itemInHandRenderer) {
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void renderLayer(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LayerRenderState state, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        LivingEntity entity = state.getEntity();
        HandModel handModel = state.getModel();

        // Checked before the entity is touched, so a state without a hand model draws nothing.
        if (handModel == null) {
            return;
        }

        ItemStack offHandItem = entity.getOffhandItem();
        ItemStack mainHandItem = entity.getMainHandItem();

        if (offHandItem.isEmpty() && mainHandItem.isEmpty()) {
            return;
        }

        poseStack.pushPose();
        // A model id missing from the registry counts as not animating, so no flushes happen.
        boolean isAnimating = (Boolean) ModelRegistry.get(state.getModelId()).map(model -> model.getAnimationState().getController().isAnimating()).orElse(false);

        // An empty right transform skips the main-hand item entirely, even when that item is
        // present.
        if (!handModel.getRightTransform().isEmpty()) {
            renderHandItem(handModel, entity, mainHandItem, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, bufferSource, packedLight);

            // Flushing needs all three conditions: an animating model, a non-empty item and a
            // buffer source of the flushable type.
            if (isAnimating && !mainHandItem.isEmpty() && bufferSource instanceof BufferSourceWithFlush bufferSourceFlush) {
                bufferSourceFlush.flush();
            }
        }
        if (!handModel.getLeftTransform().isEmpty()) {
            renderHandItem(handModel, entity, offHandItem, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, bufferSource, packedLight);

            if (isAnimating && !offHandItem.isEmpty() && bufferSource instanceof BufferSourceWithFlush bufferSourceFlush) {
                bufferSourceFlush.flush();
            }
        }

        // Matches the push before the hand checks, so the caller's pose stack depth is unchanged.
        poseStack.popPose();
    }

    protected void renderHandItem(HandModel handModel, LivingEntity entity, ItemStack stack, ItemDisplayContext transformType, HumanoidArm pArm, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // An empty stack draws nothing, including for any chains.
        if (!stack.isEmpty()) {
            boolean useLeftHand = pArm == HumanoidArm.LEFT;
            poseStack.pushPose();

            // The item is drawn only when applying the arm chain returns false; a true result
            // leaves this pass blank.
            if (!applyArmTransform(pArm, poseStack, handModel)) {
                // Same fixed offset and X-axis tilt as the chain pass below.
                poseStack.translate(0.0, -0.0625, -0.1);
                poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                itemInHandRenderer.renderItem(entity, stack, transformType, useLeftHand, poseStack, bufferSource, packedLight);
            }
            poseStack.popPose();
            (useLeftHand ? handModel.getLeftChains() : handModel.getRightChains()).forEach(pChain -> {
                poseStack.pushPose();
                // As with the arm transform, a chain draws the item only when applyTransformChain
                // returns false.
                if (!PoseTransforms.applyTransformChain(poseStack, pChain)) {
                    poseStack.translate(0.0, -0.0625, -0.1);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                    itemInHandRenderer.renderItem(entity, stack, transformType, useLeftHand, poseStack, bufferSource, packedLight);
                }
                poseStack.popPose();
            });
        }
    }

    /**
     * Selects the left or right transform list by arm and returns applyTransformChain's result
     * unchanged.
     */
    protected boolean applyArmTransform(HumanoidArm pArm, PoseStack poseStack, HandModel handModel) {
        if (pArm == HumanoidArm.LEFT) {
            return PoseTransforms.applyTransformChain(poseStack, handModel.getLeftTransform());
        } else {
            return PoseTransforms.applyTransformChain(poseStack, handModel.getRightTransform());
        }
    }
}
