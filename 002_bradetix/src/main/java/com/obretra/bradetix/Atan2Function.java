/*
 * Expression function returning Math.atan2 of its two arguments, the first as y and the second as
 * x; for example 1 and 1 give π/4.
 */
package com.obretra.bradetix;

public class Atan2Function implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> parameters, Evaluator.ExpressionArgs expressionArgs) {
        return Math.atan2(expressionArgs.getDouble(parameters, 0), expressionArgs.getDouble(parameters, 1));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 2;
    }
}
