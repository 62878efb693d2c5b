/*
 * Math function computing e raised to its single argument and accepting exactly one argument; an
 * argument of 0 gives 1.0.
 */
package com.obretra.bradetix;

public class ExpFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> entityAccessor, MathFunction.Arguments arguments) {
        return Math.exp(arguments.getDouble(entityAccessor, 0));
    }

    @Override
    public boolean acceptsArgCount(int n) {
        return n == 1;
    }
}
