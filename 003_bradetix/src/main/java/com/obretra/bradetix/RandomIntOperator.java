/*
 * Two-argument operator that returns a random int in the half-open range from min to max, swapping
 * reversed bounds first.
 */
package com.obretra.bradetix;

public class RandomIntOperator extends EntityPredicateBase<Object> {

    @Override
    public boolean supportsArgCount(int argCount) {
        return argCount == 2;
    }

    @Override
    protected Object evaluate(EvalContext<ScriptHost<Object>> context, Expression.EvaluationContext ctx) {
        int min = ctx.getIntArgument(context, 0);
        int max = ctx.getIntArgument(context, 1);
        if (min > max) {
            // Swaps without a temporary variable, so 9 and 3 become 3 and 9.
            min -= max;
            max += min;
            min = max - min;
        }
        // Equal bounds return min directly, because nextInt needs a positive bound.
        return min == max ? min : min + context.getHost().getRandom().nextInt(max - min);
    }
}
