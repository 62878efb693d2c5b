/*
 * Two-argument function that returns the larger argument read as a double, so 3 and 7.5 give 7.5.
 */
package com.obretra.bradetix;

public class MaxFunction implements MathFunction
{
    @Override
    public Object evaluate(EntityAccessor<?> e, Arguments args)
    {
        return Math.max(args.getDouble(e, 0),args.getDouble(e, 1));
    }

    @Override
    public boolean acceptsArgCount(int argCount)
    {
        return argCount == 2;
    }
}
