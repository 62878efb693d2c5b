/*
 * Mixin into class_759 that calls SpecialModelRenderer.renderPlayer at the head of method_22976,
 * passing the partial tick, pose stack, buffer source and packed light; the player argument is not
 * passed on.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.SpecialModelRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class ItemInHandRendererMixin {
    // The first-person hands: the player's own model is drawn with them, at most once a frame.
    @Inject(method = {"method_22976(FLnet/minecraft/class_4587;Lnet/minecraft/class_4597$class_4598;Lnet/minecraft/class_746;I)V"}, at = {@At("HEAD")})
    private void renderFirstPersonModel(float partialTick, class_4587 poseStack, class_4597.class_4598 bufferSource, class_746 player, int packedLight, CallbackInfo ci) {
        // The injection is not cancellable, so the original method always runs in full after this
        // call.
        SpecialModelRenderer.renderPlayer(partialTick, poseStack, bufferSource, packedLight);
    }
}
