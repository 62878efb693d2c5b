/*
 * Expression function that takes exactly one argument and returns its square root as a boxed
 * Double.
 */
package com.obretra.bradetix;

public class SqrtFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> context, MathFunction.Arguments arguments) {
        // A negative argument gives NaN rather than an error.
        return Math.sqrt(arguments.getDouble(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
