/*
 * Molang function taking count, min and max that returns the sum of count uniform draws from that
 * range, using the owning entity's Random.
 */
package com.obretra.bradetix;

import java.util.Random;

public class MolangRandomSum extends MolangFunctionBase<Object> {
    @Override
    public boolean isValidArgCount(int i) {
        return i == 3;
    }

    @Override
    protected Object computeValue(MolangScope<EntityWrapper<Object>> molangScope, MolangFunction.Arguments arguments) {
        int count = arguments.getInt(molangScope, 0);
        double min = arguments.getDouble(molangScope, 1);
        double max = arguments.getDouble(molangScope, 2);
        double range;
        // Bounds given in reverse are swapped, so (5, 2) draws from [2, 5).
        if (min > max) {
            range = min - max;
            min = max;
        } else {
            range = max - min;
        }
        double sum = 0.0D;
        Random random = molangScope.getOwner().getRandom();
        // A zero or negative count skips the loop and yields 0.0.
        while(count-- > 0) {
            sum += (min + random.nextDouble() * range);
        }
        return sum;
    }
}
