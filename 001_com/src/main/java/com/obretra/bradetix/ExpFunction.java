package com.obretra.bradetix;

public class ExpFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> entityAccessor, MathFunction.Arguments arguments) {
        // Uses only the first argument.
        return Math.exp(arguments.getArgument(entityAccessor, 0));
    }

    @Override
    public boolean isSingleArgument(int n) {
        return n == 1;
    }
}
