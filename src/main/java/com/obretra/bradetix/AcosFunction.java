/*
 * Math function that returns the arc cosine of its single double argument; inputs outside -1 to 1
 * give NaN.
 */
package com.obretra.bradetix;

public class AcosFunction implements MathFunction {

    @Override
    public Object evaluate(EntityAccessor<?> provider, Arguments arguments) {
        return Math.acos(arguments.getDouble(provider, 0));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
