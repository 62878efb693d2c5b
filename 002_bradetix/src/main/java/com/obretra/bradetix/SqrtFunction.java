/*
 * Expression function that returns the square root of its first argument read as a double. A
 * negative argument gives NaN.
 */
package com.obretra.bradetix;

public class SqrtFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> args, ExpressionArgs context) {
        return Math.sqrt(context.getDouble(args, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
