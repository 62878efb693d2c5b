/*
 * Computes the sine of its single argument given in degrees.
 */
package com.obretra.bradetix;

public class SinFunction implements MathFunction {

    @Override
    public Object evaluate(EntityAccessor<?> entity, Arguments args) {
        // For example, 90 becomes 90 / 180 · π = π/2, which gives 1.0.
        return Math.sin(args.getDouble(entity, 0) / 180.0 * Math.PI);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
