/*
 * Rounds its one argument toward zero: ceil for negatives and floor otherwise, so -2.7 gives -2.0
 * and 2.7 gives 2.0.
 */
package com.obretra.bradetix;

public class TruncateFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> argumentList, MathFunction.Arguments expressionArgs) {
        double d = expressionArgs.getDouble(argumentList, 0);
        return d < 0.0d ? Math.ceil(d) : Math.floor(d);
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
