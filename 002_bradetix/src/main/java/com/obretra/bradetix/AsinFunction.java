/*
 * Expression function giving the arcsine in radians of its one argument; values outside -1 to 1
 * give NaN.
 */
package com.obretra.bradetix;

public class AsinFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> parameters, Evaluator.ExpressionArgs expressionArgs) {
        return Math.asin(expressionArgs.getDouble(parameters, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
