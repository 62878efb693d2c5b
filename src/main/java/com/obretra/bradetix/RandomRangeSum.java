/*
 * Expression function with exactly three arguments, a sample count and two bounds, returning the
 * sum of that many uniform draws taken from the entity's random source.
 */
package com.obretra.bradetix;

import java.util.Random;

public class RandomRangeSum extends EntityEvaluator<Object> {
    @Override
    public boolean acceptsArgCount(int i) {
        return i == 3;
    }

    // Sums `count` random samples, each drawn between the two bounds (in either order).
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<Object>> entityAccessor, MathFunction.Arguments arguments) {
        int count = arguments.getInt(entityAccessor, 0);
        double minValue = arguments.getDouble(entityAccessor, 1);
        double maxValue = arguments.getDouble(entityAccessor, 2);
        // Both branches turn the bounds into a lower bound plus a width: bounds 5 and 2 give min 2
        // and width 5 - 2 = 3, so each sample lies in [2, 5).
        if (minValue > maxValue) {
            double temp = minValue;
            minValue = maxValue;
            maxValue = temp - maxValue;
        } else {
            maxValue -= minValue;
        }
        double sum = 0.0;
        Random random = entityAccessor.getEntity().getRandom();
        // A count of zero or less skips the loop and returns 0.0.
        while (count-- > 0) {
            sum += minValue + (maxValue * random.nextDouble());
        }
        return sum;
    }
}
