/*
 * Draws the secondary model of the local player's current model bundle. A static flag lets it draw
 * at most once until resetRendering clears the flag. The flag is set before any model check, so a
 * skipped or cancelled draw also blocks later calls until the reset. The draw is skipped when
 * either config switch is on, when the bundle lacks flag0, or when an event listener cancels.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_742;
import net.minecraft.class_7833;

/**
 * Renders the special model of the local player.
 */
public class SpecialModelRenderer {
    /**
     * Shared by every call; set in renderPlayer and cleared only in resetRendering.
     */
    private static boolean isRendering = false;

    public static void resetRendering() {
        isRendering = false;
    }

    /**
     * Renders the local player's special model, at most once until {@link #resetRendering()} is called
     * @param alpha Partial tick
     * @param poseStack Matrix stack for transformations
     * @param bufferSource Buffer source for rendering
     */
    public static void renderPlayer(float alpha, class_4587 poseStack, class_4597 bufferSource, int overlay) {
        if (ClientConfig.disableSpecialRenderer.get() || ClientConfig.disableVanillaPlayer.get()) {
            return;
        }
        class_742 player = class_310.method_1551().field_1724;
        if (player == null || isRendering) {
            return;
        }
        isRendering = true;
        player.getContext().ifPresent(model -> {
            String modelName = model.getAnimationName();
            ModelBundle3 modelResource = ClientModelRegistry.getModel(modelName).orElse(null);
            if (modelResource == null || !modelResource.getSecondaryModel().flag0) {
                return;
            }
            ModelPlayerRenderer renderer = ModelRenderers.getPlayerModelDispatcher();
            if (PlayerRenderContext.specialPlayerRenderEvent.invoker().onSpecialPlayerRender(new PlayerRenderContext(player, model, modelName)) == PlayerRenderContext.RenderResult.CANCEL) {
                return;
            }
            class_2960 texture = model.getTextureLocation();
            int firstPersonFlashAlpha = model.getPriority();
            class_4588 bufferSource2 = bufferSource.getBuffer(RenderTypeRegistry.getRenderType(texture));
            if (renderer != null) {
                // The push here and the pop after the draw keep the tilt and the 1.5-unit downward
                // shift from reaching later users of the same pose stack.
                poseStack.method_22903();
                if (class_310.method_1551().field_1690.method_42448().method_41753().booleanValue()) {
                    applyPlayerTilt(poseStack, alpha, player);
                }
                poseStack.method_22904(0.0, -1.5, 0.0);
                ModelPartRenderer.renderModel(bufferSource2, poseStack.method_23760(), modelResource.getSecondaryModel(), modelResource.getSecondaryModel().getRawFloats(), null, firstPersonFlashAlpha, 3, overlay, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);
                poseStack.method_22909();
            }
        });
    }

    /**
     * Applies the view-bobbing offset and rotation to the pose stack
     * @param poseStack Matrix stack for transformations
     * @param alpha Partial tick
     * @param player The player entity
     */
    private static void applyPlayerTilt(class_4587 poseStack, float alpha, class_1657 player) {
        float walkDelta = player.field_5973 - player.field_6039;
        // The per-tick change, scaled by the partial tick, interpolates the bob phase between
        // ticks.
        float bob = -(player.field_5973 + walkDelta * alpha);
        // method_16439 interpolates the two fields by alpha to give the bob amplitude; alpha 0.5
        // between 0.2 and 0.4 gives 0.3.
        float speed = class_3532.method_16439(alpha, player.field_7505, player.field_7483);
        // Example with bob -0.5 and speed 0.3: sin(-π/2) is -1, so x is 0.15, and cos(-π/2) is 0,
        // so y is 0.
        poseStack.method_22904((-class_3532.method_15374(bob * (float) Math.PI)) * speed * 0.5f, Math.abs(class_3532.method_15362(bob * (float) Math.PI) * speed), 0.0);
        poseStack.method_22907(class_7833.field_40717.rotationDegrees(class_3532.method_15374(bob * (float) Math.PI) * speed * 3.0f));
        // This cosine is shifted by 0.2 radians, and the tilt never exceeds 5 × speed degrees.
        poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(class_3532.method_15362((bob * (float) Math.PI) - 0.2f) * speed) * 5.0f));
    }
}
