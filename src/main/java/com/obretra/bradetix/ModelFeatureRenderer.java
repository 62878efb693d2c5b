/*
 * Draws a class_584 model on each shoulder whose NBT compound holds an entity of type
 * class_1299.field_6104, anchored to that side's arm parts in the current animation layout. render
 * checks the left part list and then the right, calling renderVariant for each side that is not
 * empty. renderVariant reads the shoulder compound and applies the arm's transform chain, then
 * offsets and turns the matrix and picks a texture by the stored Variant number before drawing.
 * Nothing is drawn when the state carries no layout.
 */
package com.obretra.bradetix;

import net.minecraft.class_1160;
import net.minecraft.class_1299;
import net.minecraft.class_2487;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_584;
import net.minecraft.class_742;
import net.minecraft.class_930;

public class ModelFeatureRenderer extends LayerRenderer<ConditionTarget> {
    private static final String ENTITY_ID_KEY = "id";
    private static final String VARIANT_KEY = "Variant";

    /**
     * Built once from the layer that method_32167 returns for field_27619 and reused for both
     * shoulders.
     */
    private final class_584 model;

    public ModelFeatureRenderer(class_5617.class_5618 context) {
        this.model = new class_584(context.method_32167(class_5602.field_27619));
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, ConditionTarget state, float limbSwing, float limbSwingAmount, float ageInTicks, float tickDelta, float headYaw, float headPitch) {
        class_742 player = state.getPlayer();
        ModelLayout variant = state.getAnimationLayout();
        // Without a layout there are no arm parts to attach to, so the whole layer is skipped.
        if (variant == null) return;

        // An empty part list leaves no anchor on that side, so that shoulder is not drawn even if
        // its compound holds an entity.
        if (!variant.getLeftArmParts().isEmpty()) {
            renderVariant(matrices, vertexConsumers, variant, light, player, limbSwing, limbSwingAmount, headYaw, headPitch, true);
        }

        if (!variant.getRightArmParts().isEmpty()) {
            renderVariant(matrices, vertexConsumers, variant, light, player, limbSwing, limbSwingAmount, headYaw, headPitch, false);
        }
    }

    // Renders the parrot stored on the given shoulder, if any
    private void renderVariant(class_4587 matrices, class_4597 vertexConsumers, ModelLayout variant, int light, class_742 player, float limbSwing, float limbSwingAmount, float headYaw, float headPitch, boolean left) {
        class_2487 nbt = left ? player.method_7356() : player.method_7308();
        class_1299.method_5898(nbt.method_10558(ENTITY_ID_KEY)).filter(type -> type == class_1299.field_6104).ifPresent(type -> {
            // This push pairs with the pop at the end, so the arm transforms, offset and rotation
            // do not carry over into later drawing.
            matrices.method_22903();
            renderLayer(matrices, variant, left);
            // After the arm chain, the origin moves 1.5 units up on Y and is then turned 180
            // degrees around class_1160.field_20707.
            matrices.method_22904(0.0, 1.5, 0.0);
            matrices.method_22907(class_1160.field_20707.method_23214(180.0F));

            // The Variant int indexes class_930.field_4754 directly, so a value outside that
            // array's bounds throws ArrayIndexOutOfBoundsException.
            int variantIndex = nbt.method_10550(VARIANT_KEY);
            class_4588 buffer = vertexConsumers.getBuffer(this.model.method_23500(class_930.field_4754[variantIndex]));
            this.model.method_17106(matrices, buffer, light, class_4608.field_21444, limbSwing, limbSwingAmount, headYaw, headPitch, player.field_6012);
            matrices.method_22909();
        });
    }

    /**
     * Subclasses can override this to place a shoulder differently, and the default applies the
     * matching side's arm part chain to the matrix stack.
     */
    protected void renderLayer(class_4587 matrices, ModelLayout variant, boolean left) {
        if (left) {
            PoseTransforms.applyTransformChain(matrices, variant.getLeftArmParts());
        } else {
            PoseTransforms.applyTransformChain(matrices, variant.getRightArmParts());
        }
    }
}
