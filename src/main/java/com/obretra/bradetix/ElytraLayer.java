/*
 * Render layer that draws an elytra-textured model when HeldItemFinder returns a non-empty stack
 * and the animation layout has body parts. It takes the texture from the player's skin info or
 * falls back to a fixed one. It then applies the layout's transform chain, shifts, flips and
 * doubles the scale, sets the model's angles from the frame's limb and head values, and draws with
 * a flag taken from the stack.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5253;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_563;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.minecraft.class_918;

public class ElytraLayer extends LayerRenderer<ConditionTarget> {
    
    /**
     * Fallback used when the skin info's comp_1628 is null.
     */
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/elytra.png");
    
    private final class_563<class_1309> elytraModel;
    
    public ElytraLayer(class_5617.class_5618 context) {
        super();
        this.elytraModel = new class_563<>(context.method_32170().method_32072(class_5602.field_27559));
    }
    
    @Override
    public void render(class_4587 poseStack, class_4597 bufferSource, int packedLight, final ConditionTarget animationState, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        class_742 player = animationState.getPlayer();
        class_1799 stack = HeldItemFinder.getShieldStack(player);
        ModelLayout handItems = animationState.getAnimationLayout();
        // Drawing is skipped for an empty stack, a null layout or a layout with no body parts.
        if (!stack.method_7960() && handItems != null && !handItems.getBodyParts().isEmpty()) {
            class_8685 playerSkinCapeInfo = class_310.method_1551().method_1582().method_52862(player.method_7334());
            class_2960 elytraTexture = playerSkinCapeInfo.comp_1628() != null ? playerSkinCapeInfo.comp_1628() : TEXTURE;
            // Transforms between here and method_22909 apply in order: the layout chain, a 1.5
            // shift on y, a 180 degree rotation, then a scale of 2 on all axes.
            poseStack.method_22903();
            applyHeldTransform(poseStack, handItems);
            poseStack.method_22904(0.0d, 1.5d, 0.0d);
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0f));
            poseStack.method_22905(2.0f, 2.0f, 2.0f);
            // Angles are set from the same frame values passed to render, before the model is
            // drawn.
            this.elytraModel.method_17079(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            class_4588 vertexConsumer = class_918.method_27952(bufferSource, class_1921.method_25448(elytraTexture), stack.method_7958());
            this.elytraModel.method_2828(poseStack, vertexConsumer, packedLight, class_4608.field_21444, class_5253.class_5254.method_27764(255, 255, 255, 255));
            poseStack.method_22909();
        }
    }
    
    protected void applyHeldTransform(class_4587 poseStack, ModelLayout handItems) {
        // Subclasses can override this to place the model differently; by default the whole
        // body-part chain is applied.
        PoseTransforms.applyTransformChain(poseStack, handItems.getBodyParts());
    }
}
