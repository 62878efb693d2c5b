package com.obretra.bradetix;

import net.minecraft.class_742;

/**
 * An animator of a model drawn apart from the world (a preview of the local player): it is not
 * the local player's own animator and is kept out of the renderable list.
 */
public class SpecialAnimator extends ConditionTarget {
    public SpecialAnimator(class_742 player) {
        super(player, false, false);
    }
}
