/*
 * Sums a number of random integers, each drawn from the minimum inclusive up to the maximum
 * exclusive. The count, minimum and maximum come from exactly three arguments.
 */
package com.obretra.bradetix;

import java.util.Random;

public class RandomRangeCalculator extends AbstractEntityCondition<Object> {
    @Override
    public boolean acceptsArgCount(int count) {
        return count == 3;
    }

    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<Object>> arguments, Evaluator.ExpressionArgs args) {
        // The call count is rounded, so 2.6 makes three draws, and a zero or negative count
        // returns 0.
        int calls = Math.round(args.getFloat(arguments, 0));
        int minValue = args.getInt(arguments, 1);
        int maxValue = args.getInt(arguments, 2);
        int range;
        // Reversed bounds are swapped: 5 and 2 give a minimum of 2 and a range of 3, so each draw
        // is 2 to 4.
        if (minValue > maxValue) {
            int temp = minValue;
            minValue = maxValue;
            range = temp - maxValue;
        } else {
            range = maxValue - minValue;
        }
        int total = 0;
        Random random = arguments.getContext().getRandom();
        while (calls-- > 0) {
            // An empty range always yields the minimum
            total += minValue + (range > 0 ? random.nextInt(range) : 0);
        }
        return total;
    }
}
