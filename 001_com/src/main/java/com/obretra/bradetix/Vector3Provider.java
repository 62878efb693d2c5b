/*
 * Builds a float vector by evaluating three separate Molang evaluators, one per axis, against the
 * same expression.
 */
package com.obretra.bradetix;

import net.minecraft.class_1160;

public class Vector3Provider {
    private final MolangEvaluator xFunction;
    private final MolangEvaluator yFunction;
    private final MolangEvaluator zFunction;

    public Vector3Provider(MolangEvaluator xFunction, MolangEvaluator yFunction, MolangEvaluator zFunction) {
        this.xFunction = xFunction;
        this.yFunction = yFunction;
        this.zFunction = zFunction;
    }

    public class_1160 toVector3f(MolangExpression<?> expression) {
        // Each double result is narrowed to float, and the axes are evaluated in order: x, then y,
        // then z.
        return new class_1160(
                (float) this.xFunction.evaluateDouble(expression),
                (float) this.yFunction.evaluateDouble(expression),
                (float) this.zFunction.evaluateDouble(expression)
        );
    }
}
