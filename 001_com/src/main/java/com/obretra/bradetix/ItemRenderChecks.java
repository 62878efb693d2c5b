package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_4587;

/**
 * Moves the stack to a held-item locator and reports whether the item there is hidden.
 */
public final class ItemRenderChecks {

    /**
     * Applies the whole chain; returns true when a part before the last is scaled to zero on
     * every axis, so the item at that locator is not drawn. An empty list throws, as the chain
     * does.
     */
    public static boolean checkRenderable(class_4587 poseStack, List<AngleSource> chain) {
        boolean hidden = false;
        for (int i = 0; i < chain.size() - 1; i++) {
            AngleSource part = chain.get(i);
            if (part.getScaleX() == 0.0F && part.getScaleY() == 0.0F && part.getScaleZ() == 0.0F) {
                hidden = true;
            }
        }
        PoseTransforms.applyTransformChain(poseStack, chain);
        return hidden;
    }
}
