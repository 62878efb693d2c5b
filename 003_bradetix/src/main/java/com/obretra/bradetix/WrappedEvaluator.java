/*
 * Adapts an Evaluatable into a BaseEvaluator: computeValue passes each expression target straight
 * to the wrapped evaluatable's eval and returns its result unchanged.
 */
package com.obretra.bradetix;

public class WrappedEvaluator<TTarget> extends BaseEvaluator<TTarget> {

    private final Evaluatable<?, ExpressionTarget<TTarget>> evaluator;

    public WrappedEvaluator(Evaluatable<?, ExpressionTarget<TTarget>> evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public final Object computeValue(ExpressionTarget<TTarget> expressionTarget) {
        return evaluator.eval(expressionTarget);
    }
}
