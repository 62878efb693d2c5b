/*
 * Rounds its single argument with Math.round and returns a long; halves round up, so 2.5 gives 3
 * and -2.5 gives -2.
 */
package com.obretra.bradetix;

public class RoundingEvaluator implements MathFunction {

    @Override
    public Object evaluate(EntityAccessor<?> entity, MathFunction.Arguments args) {
        return Math.round(args.getDouble(entity, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
