/*
 * Condition function that takes exactly one numeric argument and returns its cosine as a Double.
 */
package com.obretra.bradetix;

public class CosineFunction implements ConditionArgs {
    /**
     * Example: an argument of 60 becomes π/3 radians, so the result is 0.5, give or take
     * floating-point rounding.
     */
    @Override
    public Object evaluate(ConditionContext<?> context, ConditionArgs.Variables vars) {
        // the argument is given in degrees
        return Math.cos(vars.getDouble(context, 0) / 180.0D * Math.PI);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
