/*
 * Integration point for the mod whose id is held in MOD_ID, where every query returns a fixed
 * value. isLoaded and hasRenderer report static flags that nothing in this class sets to true.
 * isBlade is always false, getBladeName gives an empty string and getBladeRenderer gives null.
 * register adds one animation whose function always yields an empty string.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class SlashBladeItems {
    private static final String MOD_ID = "slashblade";
    private static boolean loaded = false;
    private static boolean hasRenderer = false;

    public static void init() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isBlade(class_1799 stack) {
        return false;
    }

    public static String getBladeName(EntityContextBase<? extends AnimatableEntity<? extends class_1309>> entityContextBase) {
        return "";
    }

    @Nullable
    public static BladeRenderer getBladeRenderer(class_1309 entity, EntityContextBase<? extends AnimatableEntity<? extends class_1309>> entityContextBase, String name, LoopableMode loopableMode) {
        return null;
    }

    public static void register(AnimationRegistry registry) {
        registerAnimations(registry);
    }

    public static boolean hasRenderer() {
        return hasRenderer;
    }

    private static void registerAnimations(AnimationRegistry registry) {
        // The animation is registered under a fixed name, and its function ignores the context it
        // is given.
        registry.addAnimation("slashblade_animation", context -> {
            return "";
        });
    }
}
