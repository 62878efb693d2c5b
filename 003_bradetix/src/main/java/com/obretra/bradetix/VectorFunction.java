/*
 * Condition function that takes exactly three numeric arguments and passes them, in argument
 * order, to VectorMath.create to build a vector.
 */
package com.obretra.bradetix;

public class VectorFunction implements ConditionArgs {

    @Override
    public Object evaluate(ConditionContext<?> context, ConditionArgs.Variables args) {
        return VectorMath.create(args.getDouble(context, 0), args.getDouble(context, 1), args.getDouble(context, 2));
    }

    @Override
    public boolean accepts(int count) {
        return count == 3;
    }
}
