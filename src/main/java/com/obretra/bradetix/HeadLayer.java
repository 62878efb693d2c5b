/*
 * Draws a living entity's held items onto the hand parts of its model. render returns early
 * without a layout or when both hands are empty. It then draws the main-hand stack on the
 * right-hand parts and the off-hand stack on the left-hand parts, each only when the layout has
 * parts for that hand and the stack is not a SlashBlade item. renderHeldItem draws once at the
 * hand part chain and once more for each extra hand transform, each inside its own pose push and
 * pop.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

public class HeadLayer extends LayerRenderer<ConditionTarget> {
    private final class_759 itemInHandRenderer;

    public HeadLayer(class_759 itemInHandRenderer) {
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(class_4587 poseStack, class_4597 consumer, int i, ConditionTarget entityRenderStateExtension, float f, float g, float partial, float h, float j, float k) {
        class_1309 livingEntity = entityRenderStateExtension.getEntity();
        ModelLayout handItemsSupplier = entityRenderStateExtension.getAnimationLayout();
        // Without a layout there are no hand parts to place items on.
        if (handItemsSupplier == null) {
            return;
        }
        class_1799 itemStack = livingEntity.method_6079();
        class_1799 itemStack2 = livingEntity.method_6047();
        // This push is matched by the pop after both hands.
        if (!itemStack.method_7960() || !itemStack2.method_7960()) {
            poseStack.method_22903();
            // Read once for both hands; a model unknown to the registry counts as false.
            boolean shouldSwing = ClientModelRegistry.getModel(entityRenderStateExtension.getAnimationName())
                .map(entityModel -> entityModel.getSettings().isEnabled())
                .orElse(false);
            if (!handItemsSupplier.getRightHandParts().isEmpty() && !SlashBladeHelper.isSlashBladeItem(itemStack2)) {
                // apply and restore wrap only the main-hand draw.
                HeldItemSwap.apply(livingEntity, itemStack2);
                this.renderHeldItem(
                    handItemsSupplier,
                    livingEntity,
                    itemStack2,
                    class_811.field_4320,
                    class_1306.field_6183,
                    poseStack,
                    consumer,
                    i
                );
                // The consumer's callback runs after a non-empty hand is drawn, and only when the
                // settings flag is on and the consumer is an ActionCallback.
                if (shouldSwing && !itemStack2.method_7960() && consumer instanceof ActionCallback) {
                    ((ActionCallback) consumer).execute();
                }

                HeldItemSwap.restore(itemStack2);
            }

            if (!handItemsSupplier.getLeftHandParts().isEmpty() && !SlashBladeHelper.isSlashBladeItem(itemStack)) {
                this.renderHeldItem(
                    handItemsSupplier,
                    livingEntity,
                    itemStack,
                    class_811.field_4323,
                    class_1306.field_6182,
                    poseStack,
                    consumer,
                    i
                );
                if (shouldSwing && !itemStack.method_7960() && consumer instanceof ActionCallback) {
                    ((ActionCallback) consumer).execute();
                }
            }

            poseStack.method_22909();
            // Runs after the pop, so it gets the pose as it was before this layer.
            HeldItemSwap.render(itemStack, handItemsSupplier, livingEntity, poseStack, i, partial);
        }
    }

    protected void renderHeldItem(
        ModelLayout handItemsSupplier,
        class_1309 livingEntity,
        class_1799 itemStack,
        class_811 transformType,
        class_1306 arm,
        class_4587 poseStack,
        class_4597 consumer,
        int i
    ) {
        if (!itemStack.method_7960()) {
            boolean isLeftHand = arm == class_1306.field_6182;
            poseStack.method_22903();
            // hasRenderableItem applies the hand part chain to the pose; the item is drawn at the
            // hand only when it returns false.
            if (!this.hasRenderableItem(arm, poseStack, handItemsSupplier)) {
                poseStack.method_22904(0.0, -0.0625, -0.1);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
                this.itemInHandRenderer.method_3233(
                    livingEntity,
                    itemStack,
                    transformType,
                    isLeftHand,
                    poseStack,
                    consumer,
                    i
                );
            }

            // Popping here drops the hand chain, so each extra transform starts from the pose the
            // caller passed in.
            poseStack.method_22909();
            (isLeftHand ? handItemsSupplier.getLeftHandTransforms() : handItemsSupplier.getRightHandTransforms()).forEach(
                pose -> {
                    poseStack.method_22903();
                    // As above, a false result from applying the chain is what draws the item for
                    // this transform.
                    if (!PoseTransforms.applyTransformChain(poseStack, pose)) {
                        poseStack.method_22904(0.0, -0.0625, -0.1);
                        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
                        this.itemInHandRenderer.method_3233(
                            livingEntity,
                            itemStack,
                            transformType,
                            isLeftHand,
                            poseStack,
                            consumer,
                            i
                        );
                    }

                    poseStack.method_22909();
                }
            );
        }
    }

    /**
     * Any arm other than the left uses the right-hand parts. The chain's change to the pose stays,
     * so the caller must push first.
     */
    protected boolean hasRenderableItem(class_1306 arm, class_4587 poseStack, ModelLayout handItemsSupplier) {
        return arm == class_1306.field_6182
            ? PoseTransforms.applyTransformChain(poseStack, handItemsSupplier.getLeftHandParts())
            : PoseTransforms.applyTransformChain(poseStack, handItemsSupplier.getRightHandParts());
    }
}
