package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * A step inside one keyframe segment: elapsedTime seconds into a segment of duration seconds.
 */
public class KeyFrameStep extends AnimationStep {
    private final KeyFrame frame;

    public KeyFrameStep(double elapsedTime, KeyFrame frame, Easing easing) {
        super(elapsedTime, frame.getLength(), easing);
        this.frame = frame;
    }

    @Override
    public Vector3f evaluate(ActionContext<AnimationTask<?>> context) {
        applyEasing(context);
        return this.frame.getOffset(context, Math.min(getProgress(), 1.0));
    }
}
