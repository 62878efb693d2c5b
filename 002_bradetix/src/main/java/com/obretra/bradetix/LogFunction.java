/*
 * Returns the natural logarithm of its one double argument, which is NaN for negative input and
 * negative infinity for zero.
 */
package com.obretra.bradetix;

public class LogFunction implements Evaluator {

    @Override
    public Object evaluate(ArgumentList<?> arg, Evaluator.ExpressionArgs extra) {
        return Math.log(extra.getDouble(arg, 0));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
