/*
 * Returns the absolute value of its single argument, read as a double, so an argument of -2.5
 * gives 2.5.
 */
package com.obretra.bradetix;

public class AbsEvaluator implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> entityAccessor, Arguments arguments) {
        return Math.abs(arguments.getDouble(entityAccessor, 0));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
