/*
 * Calls LevelRenderHooks.render during class_761's method_22710, right after that method's third
 * call to method_3251.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.LevelRenderHooks;

import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

    /**
     * ordinal 2 selects the third matching call, counting from zero. Shift.AFTER places the hook
     * after that call returns rather than before it. If the target calls method_3251 a different
     * number of times, ordinal 2 points at another call or at none.
     */
    @Inject(at = @At(value = "INVOKE", ordinal = 2, shift = At.Shift.AFTER,
            target = "Lnet/minecraft/class_761;method_3251(" +
                    "Lnet/minecraft/class_1921;" +
                    "DDD" +
                    "Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V"),
            method = "method_22710(Lnet/minecraft/class_9779;ZLnet/minecraft/class_4184;Lnet/minecraft/class_757;Lnet/minecraft/class_765;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V")
    private void onRenderLevel(class_9779 tickCounter,
                               boolean renderBlockOutline,
                               class_4184 camera,
                               class_757 gameRenderer,
                               class_765 lightmap,
                               Matrix4f matrix,
                               Matrix4f projection,
                               CallbackInfo ci) {
        LevelRenderHooks.render();
    }

}
