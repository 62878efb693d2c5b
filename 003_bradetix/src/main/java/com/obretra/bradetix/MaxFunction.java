/*
 * Two-argument expression function that returns the larger of argument 0 and argument 1 as a
 * Double; acceptsArgCount rejects any other arity.
 */
package com.obretra.bradetix;

public class MaxFunction implements Expression {
    @Override
    public Object evaluate(EvalContext<?> evalContext, Expression.EvaluationContext evaluationContext) {
        return Double.valueOf(Math.max(evaluationContext.getArgument(evalContext, 0), evaluationContext.getArgument(evalContext, 1)));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 2;
    }
}
