/*
 * Expression function that reads exactly three arguments as doubles and passes them, in order, to
 * MathFunctions.apply. acceptsArgCount refuses any other count.
 */
package com.obretra.bradetix;

public class TernaryFunction implements Evaluator {

    @Override
    public Object evaluate(ArgumentList<?> arguments, Evaluator.ExpressionArgs expressionValue) {
        return MathFunctions.apply(expressionValue.getDouble(arguments, 0), expressionValue.getDouble(arguments, 1), expressionValue.getDouble(arguments, 2));
    }

    @Override
    public boolean acceptsArgCount(int argumentCount) {
        return argumentCount == 3;
    }
}
