/*
 * Natural logarithm of its single argument; following Math.log, zero gives negative infinity and a
 * negative argument gives NaN.
 */
package com.obretra.bradetix;

public class LogFunction2 implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> entityAccessor, Arguments arguments) {
        return Double.valueOf(Math.log(arguments.getDouble(entityAccessor, 0)));
    }

    @Override
    public boolean acceptsArgCount(int i2) {
        return i2 == 1;
    }
}
