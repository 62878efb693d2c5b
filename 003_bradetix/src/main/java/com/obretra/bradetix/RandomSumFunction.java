/*
 * Molang function taking exactly three arguments (count, min, max) that returns the sum of count
 * random doubles drawn from the range.
 */
package com.obretra.bradetix;

import java.util.Random;

/**
 * Random sum function: sum of {@code count} random values in {@code [min, max)}.
 */
public class RandomSumFunction extends AbstractMolangFunction<Object> {

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 3;
    }

    @Override
    protected Object evaluate(EvalContext<EntityContext<Object>> context, MolangFunction.Arguments arguments) {
        int count = arguments.getInt(context, 0);
        double min = arguments.getDouble(context, 1);
        double max = arguments.getDouble(context, 2);

        // Reversed bounds are swapped and max becomes the range width: min 5, max 2 gives min 2,
        // width 3.
        if (min > max) {
            double temp = min;
            min = max;
            max = temp - max;
        } else {
            max -= min;
        }

        double sum = 0.0;
        Random random = context.getScope().getRandom();
        int i = count;
        // A count of zero or less skips the loop and returns 0.0.
        while (i-- > 0) {
            // Each term lies in [min, min + width), using the scope's Random.
            sum += min + random.nextDouble() * max;
        }

        return sum;
    }

}
