/*
 * After each run of class_1059's method_18159 finishes, passes the atlas instance to
 * TextureStitchHandler.handle.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.TextureStitchHandler;

import net.minecraft.class_1059;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1059.class)
public class TextureAtlasMixin {

    @Inject(method = "method_18159(Lnet/minecraft/class_1059$class_4007;)V", at = @At("TAIL"))
    private void onStitch(class_1059.class_4007 stitchResult, CallbackInfo callbackInfo) {
        // The cast through Object turns the mixin's this into the class_1059 instance it is
        // applied to.
        TextureStitchHandler.handle((class_1059) (Object) this);
    }

}
