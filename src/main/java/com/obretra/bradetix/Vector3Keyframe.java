/*
 * Keyframe segment whose 3D offset at a progress value comes from three vector evaluators sharing
 * one ActionContext, with the start evaluator held in the inherited composer field.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * The start evaluator comes from KeyFrame; this class adds the middle and end evaluators.
 */
public class Vector3Keyframe extends KeyFrame {
    private final VectorComposer midSource;
    private final VectorComposer endSource;

    public Vector3Keyframe(double minT, double maxT, VectorComposer startValue,
                           VectorComposer middleValue, VectorComposer endValue) {
        super(minT, maxT, startValue);
        this.midSource = middleValue;
        this.endSource = endValue;
    }

    @Override
    public Vector3f getOffset(ActionContext<?> state, double value) {
        // At either end only one evaluator is composed, so the other sources are not evaluated for
        // that call.
        if (isNearZero(value)) {
            return composer.compose(state);
        }

        if (isNearOne(value)) {
            return endSource.compose(state);
        }

        return InterpolationUtil.lerp(value, composer.compose(state), midSource.compose(state));
    }
}
