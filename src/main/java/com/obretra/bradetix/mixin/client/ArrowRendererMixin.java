/*
 * Lets method_3875 of class_876 be replaced by ModelRenderers' item model dispatcher. This happens
 * when DISABLE_ARROW_MODEL is false and the arrow's model context is both looping and initialized.
 * In every other case the original method runs unchanged.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ClientConfig;
import com.obretra.bradetix.ModelRenderers;

import net.minecraft.class_1665;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_876;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_876.class)
public class ArrowRendererMixin {


    /**
     * cancellable = true is what makes info.cancel() legal. Cancelling at HEAD skips the whole
     * original body, so the arrow is drawn once, by the dispatcher alone.
     */
    @Inject(at = {@At(value = "HEAD")}, method = {"method_3875(Lnet/minecraft/class_1665;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"}, cancellable = true)
    public void renderArrowModel(class_1665 arrow, float partialTick, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLight, CallbackInfo info) {
        if (!ClientConfig.DISABLE_ARROW_MODEL.get()) {
            arrow.getModelContext().ifPresent(context -> {
                // A context that is present but not yet initialized, or not looping, falls through
                // to the default draw.
                if (context.isLooping() && context.isInitialized()) {
                    ModelRenderers.getItemModelDispatcher().renderArrow(arrow, partialTick, partialTicks, matrixStack, buffer, packedLight);
                    info.cancel();
                }
            });
        }
    }
}
