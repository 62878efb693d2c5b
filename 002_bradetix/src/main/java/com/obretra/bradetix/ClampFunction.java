/*
 * Evaluator that bounds its first argument between the second and third, all read as doubles, and
 * accepts exactly three arguments.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class ClampFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> arguments, ExpressionArgs args) {
        double value = args.getDouble(arguments, 0);
        double minVal = args.getDouble(arguments, 1);
        double maxVal = args.getDouble(arguments, 2);
        // The order is value, min, max, so clamp(5, 0, 3) gives 3.
        return Mth.clamp(value, minVal, maxVal);
    }

    @Override
    public boolean acceptsArgCount(int numArguments) {
        return numArguments == 3;
    }
}
