/*
 * Expression function that takes one argument and drops its fraction toward zero, so 2.7 gives 2.0
 * and -2.7 gives -2.0.
 */
package com.obretra.bradetix;

public class RoundFunction implements ExpressionFunction {
    public RoundFunction() {
    }

    public Object evaluate(ExecutionScope<?> scope, ExpressionFunction.Arguments arguments) {
        double value = arguments.getAsDouble(scope, 0);
        return value < 0.0 ? Math.ceil(value) : Math.floor(value);
    }

    public boolean hasArgCount(int count) {
        return count == 1;
    }
}
