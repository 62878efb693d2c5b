package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

/**
 * Hooks for a mod whose held items (guns) are swapped, drawn and animated by that mod. No such mod
 * is on Fabric, so every hook leaves the stack, the pose and the animation untouched.
 */
public final class HeldItemSwap {

    // At client start, where the mod would be detected
    public static void init() {
    }

    // Before the main-hand item is drawn
    public static void apply(class_1309 entity, class_1799 stack) {
    }

    // Straight after the main-hand item is drawn
    public static void restore(class_1799 stack) {
    }

    // After both hands, outside the layer's pose push/pop
    public static void render(class_1799 offHandStack, ModelLayout layout, class_1309 entity, class_4587 poseStack, int packedLight, float partialTick) {
    }

    // The player's animation for the held item; null, so callers fall back to the plain animation
    // action.
    @Nullable
    public static ActionResult findAnimation(class_1657 player, RenderContext<ConditionTarget> context, String animationName, LoopControl loopControl) {
        // Because null is returned, InteractionDispatcher's requireNonNullElseGet always runs its
        // playAnimation fallback.
        return null;
    }
}
