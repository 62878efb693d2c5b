/*
 * Hooks the head of method_55803 of class_329, so HudOverlayRenderer and then CustomHudRenderer
 * draw before that method's own body. Both receive the gui, the graphics and the float from
 * deltaTracker.method_60637(true).
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.CustomHudRenderer;
import com.obretra.bradetix.HudOverlayRenderer;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_329.class})
public class GuiMixin {
    @Inject(method = {"method_55803(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V"}, at = {@At("HEAD")})
    private void renderOverlays(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
        class_329 gui = (class_329) (Object) this;
        // Overlay first, custom HUD second; swapping these lines changes which of the two draws
        // last.
        HudOverlayRenderer.renderOverlay(gui, graphics, deltaTracker.method_60637(true));
        CustomHudRenderer.render(gui, graphics, deltaTracker.method_60637(true));
    }
}
