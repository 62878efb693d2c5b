/*
 * Brackets the static method_48472 of class_490 with InventoryRenderState updates: the flag is set
 * true at its head and false at its tail. Code that runs during that call can read the flag to
 * know it is inside it.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.InventoryRenderState;

import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_490.class})
public class InventoryScreenMixin {
    // Both handlers are static because the target method is static; Mixin requires a handler's
    // staticness to match its target.
    @Inject(at = {@At("HEAD")}, method = {"method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;Lnet/minecraft/class_1309;)V"})
    private static void enableRenderFlag(class_332 guiGraphics, float x, float y, float scale, Vector3f translate, Quaternionf rotation, Quaternionf cameraOrientation, class_1309 livingEntity, CallbackInfo info) {
        InventoryRenderState.setRendering(true);
    }

    // TAIL injects only before the last return. If method_48472 throws or returns early, this
    // handler does not run and the flag stays true.
    @Inject(at = {@At("TAIL")}, method = {"method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;Lnet/minecraft/class_1309;)V"})
    private static void disableRenderFlag(class_332 guiGraphics, float x, float y, float scale, Vector3f translate, Quaternionf rotation, Quaternionf cameraOrientation, class_1309 livingEntity, CallbackInfo info) {
        InventoryRenderState.setRendering(false);
    }
}
