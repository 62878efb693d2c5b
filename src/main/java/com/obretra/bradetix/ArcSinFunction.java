/*
 * Computes the arcsine, in radians, of its one argument read as a double; other argument counts
 * are refused.
 */
package com.obretra.bradetix;

public class ArcSinFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> context, MathFunction.Arguments args) {
        return Math.asin(args.getDouble(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
