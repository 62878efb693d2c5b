/*
 * Animation step whose length comes from a keyframe; evaluate returns that keyframe's offset at
 * the step's current eased progress.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class OffsetLocator extends AnimationStep {
    public final KeyFrame source;

    public OffsetLocator(double d, KeyFrame poseSource, Easing locatorParent) {
        // The step length is read from the keyframe once, at construction.
        super(d, poseSource.getLength(), locatorParent);
        this.source = poseSource;
    }

    @Override // com.obretra.bradetix.LocatorBase
    public Vector3f evaluate(ActionContext<AnimationTask<?>> valueWrapper) {
        // applyEasing must run before getProgress is used.
        applyEasing(valueWrapper);
        return this.source.getOffset(valueWrapper, getProgress());
    }
}
