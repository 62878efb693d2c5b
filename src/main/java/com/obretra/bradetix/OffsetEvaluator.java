/*
 * An animation step that produces an offset vector by passing the offset, the negated flag and the
 * expression's value at the step's elapsed time to its KeyFrame.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class OffsetEvaluator extends AnimationStep {
    private final NumericExpression context;
    private final Vector3f offset;
    private final KeyFrame evaluator;
    private final boolean negated;

    public OffsetEvaluator(double startTime, NumericExpression context, Vector3f offset, KeyFrame evaluator, boolean negated, Easing easing) {
        super(startTime, context.value(), easing);
        this.context = context;
        this.offset = offset;
        this.evaluator = evaluator;
        this.negated = negated;
    }

    @Override
    public Vector3f evaluate(ActionContext<AnimationTask<?>> context) {
        // Easing is applied before elapsedTime is read; in this method context is the parameter,
        // while this.context is the numeric expression.
        applyEasing(context);
        return this.evaluator.evaluate(
                context,
                offset,
                this.negated,
                this.context.evaluate(elapsedTime)
        );
    }
}
