package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * The start evaluator comes from ModelLayer; this class adds the middle and end evaluators.
 */
public class BlendedVectorSource extends ModelLayer {
    private final Vector3Evaluator midSource;
    private final Vector3Evaluator endSource;

    public BlendedVectorSource(double minT, double maxT, Vector3Evaluator startValue,
                               Vector3Evaluator middleValue, Vector3Evaluator endValue) {
        super(minT, maxT, startValue);
        this.midSource = middleValue;
        this.endSource = endValue;
    }

    @Override
    public Vector3f sampleVector(AnimationState<?> state, double value) {
        // Boundary values return the start or end evaluator directly, so only values past both
        // checks reach the interpolation.
        if (isAtStart(value)) {
            return startSource.toVector(state);
        }

        if (isAtEnd(value)) {
            return endSource.toVector(state);
        }

        return VectorMath.interpolate(value, startSource.toVector(state), midSource.toVector(state));
    }
}
