/*
 * Two-argument function that returns the Java floating remainder of the first double by the
 * second, so -7 and 3 give -1.
 */
package com.obretra.bradetix;

public class ModFunction implements MathFunction
{
    @Override
    public Object evaluate(EntityAccessor<?> e, Arguments args)
    {
        return args.getDouble(e, 0) % args.getDouble(e, 1);
    }

    @Override
    public boolean acceptsArgCount(int argCount)
    {
        return argCount == 2;
    }
}
