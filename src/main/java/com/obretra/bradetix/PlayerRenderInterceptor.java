/*
 * Decides whether a player's arm is drawn by the custom model dispatcher. It returns false to
 * leave the caller's normal path in place, and true after the dispatcher has rendered it.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

public class PlayerRenderInterceptor {
    public static boolean renderArm(class_742 abstractClientPlayer, float f, float f2, class_4587 poseStack, class_4597 multiBufferSource, int i) {
        class_310 minecraft = class_310.method_1551();

        // The local player is gated by the self-render flag and every other player by the
        // remote-render flag.
        if (abstractClientPlayer.equals(minecraft.field_1724)) {
            if (ClientConfig.disableSelfRender.get()) {
                return false;
            }
        } else if (ClientConfig.disableRemoteRender.get()) {
            return false;
        }

        // A missing context or one that is not initialized falls back to false.
        if (!abstractClientPlayer.getContext().map(ConditionTarget::isInitialized).orElse(false)) {
            return false;
        }

        ModelPlayerRenderer dispatcher = ModelRenderers.getPlayerModelDispatcher();
        // Passes the player's method_36454 value in place of f.
        dispatcher.renderSpecialPlayer(abstractClientPlayer, abstractClientPlayer.method_36454(), f2, poseStack, multiBufferSource, i);
        return true;
    }
}
