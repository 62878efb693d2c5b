/*
 * Condition function that returns the sine of its single argument after converting it to radians.
 */
package com.obretra.bradetix;

public class SinFunction implements ConditionArgs {

    // the argument is given in degrees
    @Override
    public Object evaluate(ConditionContext<?> context, Variables args) {
        // For example, 90 becomes 90 / 180 * pi = pi / 2, which gives 1.0.
        return Math.sin(args.getDouble(context, 0) / 180.0d * 3.141592653589793d);
    }

    @Override
    public boolean accepts(int count) {
        return count == 1;
    }
}
