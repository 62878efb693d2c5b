package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * Linear segment: from the previous keypoint's value to the next keypoint's incoming value; at
 * its end the next keypoint's outgoing value.
 */
public class Vector3Keyframe extends KeyFrame {
    private final VectorComposer target;
    private final VectorComposer endValue;

    public Vector3Keyframe(double start, double length, VectorComposer from, VectorComposer target, VectorComposer endValue) {
        super(start, length, from);
        this.target = target;
        this.endValue = endValue;
    }

    @Override
    public Vector3f getOffset(ActionContext<?> context, double time) {
        if (isAtStart(time)) {
            return composer.compose(context);
        }
        if (isAtEnd(time)) {
            return endValue.compose(context);
        }
        return InterpolationUtil.lerp(time, composer.compose(context), target.compose(context));
    }
}
