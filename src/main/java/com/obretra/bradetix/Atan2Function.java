/*
 * Evaluates a two-argument arc tangent, passing argument 0 as y and argument 1 as x to Math.atan2,
 * and accepts only exactly two arguments.
 */
package com.obretra.bradetix;

public class Atan2Function implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> entityAccessor, Arguments arguments) {
        return Math.atan2(arguments.getDouble(entityAccessor, 0), arguments.getDouble(entityAccessor, 1));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2;
    }
}
