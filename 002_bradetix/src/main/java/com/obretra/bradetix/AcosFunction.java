/*
 * Evaluator that returns the arc cosine of its single numeric argument; inputs outside -1..1 give
 * NaN.
 */
package com.obretra.bradetix;

public class AcosFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> arguments, ExpressionArgs args) {
        double value = args.getDouble(arguments, 0);
        return Math.acos(value);
    }

    @Override
    public boolean acceptsArgCount(int numArguments) {
        return numArguments == 1;
    }
}
