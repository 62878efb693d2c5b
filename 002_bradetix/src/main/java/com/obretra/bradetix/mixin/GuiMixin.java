/*
 * Runs two extra renderers at the end of each call to class_329's method_1753. Each gets the GUI,
 * the matrix stack, the tick delta and two int fields read from that same instance.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.HudRenderer;
import com.obretra.bradetix.GuiRenderer;
import com.obretra.bradetix.ShadowedField;

import net.minecraft.class_329;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {

    @Shadow @ShadowedField private int field_2011;
    @Shadow @ShadowedField private int field_2029;

    @Inject(at = @At("TAIL"), method = "method_1753(Lnet/minecraft/class_4587;F)V")
    private void onRender(class_4587 matrixStack, float tickDelta, CallbackInfo ci) {
        // The cast through Object is needed because at runtime this is the class_329 instance the
        // mixin is applied to.
        class_329 ingameGui = ((class_329)(Object)this);
        GuiRenderer.render(ingameGui, matrixStack, tickDelta, this.field_2011, this.field_2029);
        HudRenderer.render(ingameGui, matrixStack, tickDelta, this.field_2011, this.field_2029);
    }

}
