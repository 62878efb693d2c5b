/*
 * Static integration point where every query returns a fixed value: isSlashBladeItem gives false,
 * getBladeName gives an empty string and getPlayerAnimation gives null. Both flags stay false
 * because init has an empty body and nothing here assigns them. registerAnimations adds one
 * animation, slashblade_animation, whose callback always yields an empty string.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class SlashBladeHelper {

    private static final String NAMESPACE = "slashblade";

    private static boolean initialized = false;

    private static boolean enabled = false;


    public static void init() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void registerAnimation(ConfigBuilder configuration) {
        configuration.addAnimation("slashblade_animation", context -> "");
    }

    public static void registerAnimations(ConfigBuilder configuration) {
        registerAnimation(configuration);
    }

    public static boolean isSlashBladeItem(class_1799 itemStack) {
        return false;
    }

    public static String getBladeName(RenderContext<ConditionTarget> context) {
        return "";
    }

    /**
     * Callers must handle a null result, which this body always returns.
     */
    @Nullable
    public static ActionResult getPlayerAnimation(class_1657 player, RenderContext<ConditionTarget> context, String animationName, LoopControl loopControl) {
        return null;
    }
}
