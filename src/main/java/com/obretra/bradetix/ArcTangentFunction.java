/*
 * Math function that takes exactly one argument, reads it as a double through the entity accessor,
 * and returns its arc tangent in radians.
 */
package com.obretra.bradetix;

public class ArcTangentFunction implements MathFunction {
    public ArcTangentFunction() {
    }

    @Override
    public Object evaluate(EntityAccessor<?> entity, MathFunction.Arguments args) {
        return Math.atan(args.getDouble(entity, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
