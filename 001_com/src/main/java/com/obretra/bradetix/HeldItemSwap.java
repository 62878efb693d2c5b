package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;

/**
 * Hooks around the held-item layer for mods that swap the drawn main-hand item. No such mod is
 * supported here, so every hook leaves the stack and the pose untouched.
 */
public final class HeldItemSwap {

    // Before the main-hand item is drawn
    public static void apply(class_1309 entity, class_1799 stack) {
    }

    // Straight after the main-hand item is drawn
    public static void restore(class_1799 stack) {
    }

    // After both hands, outside the layer's pose push/pop
    public static void render(class_1799 offHandStack, ModelLayout layout, class_1309 entity, class_4587 poseStack, int packedLight, float partialTick) {
    }
}
