/*
 * Makes class_922 implement LivingRenderCallback. The mixin extends class_897 so that a super call
 * binds to class_897's method_3936, which lets render bypass any version of that method in
 * class_922.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.LivingRenderCallback;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_922.class)
public abstract class LivingRendererMixin extends class_897 implements LivingRenderCallback {

    /**
     * Needed only so the class compiles against class_897's constructor.
     */
    protected LivingRendererMixin(class_5617.class_5618 renderManager) {
        super(renderManager);
    }

    // Calls the base entity renderer, skipping the living entity renderer's own body
    @Override
    @Unique
    public void render(class_1309 livingEntity, float entityYaw, float partialTicks, class_4587 matrix, class_4597 buffer, int packedLight) {
        super.method_3936(livingEntity, entityYaw, partialTicks, matrix, buffer, packedLight);
    }
}
