/*
 * Expression function that returns e raised to its one argument, read as a double.
 */
package com.obretra.bradetix;

public class ExpFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> arguments, Evaluator.ExpressionArgs args) {
        return Math.exp(args.getDouble(arguments, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
