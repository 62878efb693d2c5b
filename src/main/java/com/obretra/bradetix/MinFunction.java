/*
 * Returns the smaller of its two arguments, each read as a double; acceptsArgCount rejects any
 * other argument count.
 */
package com.obretra.bradetix;

public class MinFunction implements MathFunction {
    @Override
    
    public Object evaluate(EntityAccessor<?> entity, MathFunction.Arguments args) {
        return Math.min(
            args.getDouble(entity, 0),
            args.getDouble(entity, 1)
        );
    }
    
    @Override
    
    public boolean acceptsArgCount(int argumentCount) {
        return argumentCount == 2;
    }
}
