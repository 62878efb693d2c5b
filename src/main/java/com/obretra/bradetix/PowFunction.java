/*
 * Raises the first argument to the power of the second, both read as doubles; for example, 2 and 3
 * give 8.0.
 */
package com.obretra.bradetix;

public class PowFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> context, MathFunction.Arguments args) {
        return Math.pow(args.getDouble(context, 0), args.getDouble(context, 1));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 2;
    }
}
