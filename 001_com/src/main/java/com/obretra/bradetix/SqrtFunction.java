package com.obretra.bradetix;

public class SqrtFunction implements MathFunction {
    @Override
    public Object evaluate(EntityAccessor<?> context, MathFunction.Arguments arguments) {
        // A negative argument gives NaN, not an error.
        return Math.sqrt(arguments.get(context, 0));
    }

    @Override
    public boolean isValidArgCount(int argCount) {
        return argCount == 1;
    }
}
