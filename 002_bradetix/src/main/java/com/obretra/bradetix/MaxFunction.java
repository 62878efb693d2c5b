/*
 * Expression function that takes exactly two arguments and returns the larger of their numeric
 * values.
 */
package com.obretra.bradetix;

public class MaxFunction implements Evaluator {
    @Override // com.obretra.bradetix.Evaluator
    public Object evaluate(ArgumentList<?> args, Evaluator.ExpressionArgs exprArgs) {
        return Math.max(exprArgs.getNumber(args, 0), exprArgs.getNumber(args, 1));
    }

    @Override // com.obretra.bradetix.Evaluator
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2;
    }
}
