/*
 * Abstract base for locators that hold a width, a height and AnimationSettings. Subclasses compute
 * a position from a bone wrapper.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

public abstract class LocatorBase {

    public final double width;

    public final double height;

    private final AnimationSettings anchor;

    public LocatorBase(double width, double height, AnimationSettings anchor) {
        this.width = width;
        this.height = height;
        this.anchor = anchor;
    }

    protected double getAspectRatio() {
        // A zero height yields 1.0 instead of dividing by zero. For example, 16 by 9 gives about
        // 1.78.
        return height == 0.0 ? 1.0 : width / height;
    }

    public abstract Vector3f computePosition(ValueWrapper<BoneNode<?>> wrapper);

    protected void applyTo(ValueWrapper<BoneNode<?>> wrapper) {
        wrapper.getValue().applySettings(anchor);
    }
}
