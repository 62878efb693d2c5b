/*
 * Holds three Molang expressions and evaluates them against an animation state to build a 3D float
 * vector.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class Vector3Evaluator {

    private final MolangExpression xAccessor;

    private final MolangExpression yAccessor;

    private final MolangExpression zAccessor;

    public Vector3Evaluator(MolangExpression xAccessor, MolangExpression yAccessor, MolangExpression zAccessor) {
        this.xAccessor = xAccessor;
        this.yAccessor = yAccessor;
        this.zAccessor = zAccessor;
    }

    /**
     * Each call evaluates the expressions again in x, y, z order, narrows each result to float and
     * returns a new vector.
     */
    public Vector3f toVector(AnimationState<?> animatable) {
        return new Vector3f(
                (float) xAccessor.evaluate(animatable),
                (float) yAccessor.evaluate(animatable),
                (float) zAccessor.evaluate(animatable)
        );
    }
}
