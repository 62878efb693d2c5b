package com.obretra.bradetix;

import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

public class ParticleInit {

    /**
     * Does nothing, so findAnimation below keeps returning its fixed default.
     */
    public static void init() {
    }

    @Nullable
    public static ActionResult findAnimation(class_1657 player, RenderContext<ConditionTarget> context, String animationName, LoopControl loopControl) {
        // Always null; callers then fall back to the plain animation action.
        return null;
    }
}
