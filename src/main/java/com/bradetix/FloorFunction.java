package com.bradetix;

/**
 * Returns the floor of its single argument as a double, so -2.3 gives -3.0.
 */
public class FloorFunction implements com.obretra.bradetix.MathFunction {
    @Override
    public Object evaluate(com.obretra.bradetix.EntityAccessor<?> ctx, Arguments args) {
        return Math.floor(args.getDouble(ctx, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
