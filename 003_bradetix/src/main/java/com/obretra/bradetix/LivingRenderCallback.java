/*
 * Declares a single-method callback that takes an entity, two floats, two render objects and an
 * int.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface LivingRenderCallback {
    void render(class_1309 class_1309Var, float f, float f2, class_4587 class_4587Var, class_4597 class_4597Var, int i);
}
