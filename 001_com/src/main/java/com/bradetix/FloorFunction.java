package com.bradetix;

public class FloorFunction implements ExpressionFunction {
    @Override
    public Object evaluate(EvalContext<?> ctx, Args args) {
        // Rounds toward negative infinity, so -1.5 gives -2.0, returned as a Double.
        return Math.floor(args.getDouble(ctx, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
