package com.obretra.bradetix;

import net.minecraft.class_310;

/**
 * Runs once a frame from the world render, after the cutout layers and before the entities.
 */
public class LevelRenderHooks {
    /**
     * The reset runs before the animations tick, so it cannot undo anything the tick sets in the
     * same frame.
     */
    public static void render() {
        // A new frame: the first-person model may be drawn again, and the animations are ticked
        // at this frame's partial tick.
        SpecialModelRenderer.resetRendering();
        RenderableRegistry.tickAnimations(class_310.method_1551().method_60646().method_60637(true));
    }
}
