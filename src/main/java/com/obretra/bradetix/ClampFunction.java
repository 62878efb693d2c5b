/*
 * Math function that takes exactly three arguments, reads each as a double, and returns the result
 * of class_3532.method_15350 called on them in the same order.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class ClampFunction implements MathFunction {
    public ClampFunction() {
    }

    @Override
    public Object evaluate(EntityAccessor<?> entity, MathFunction.Arguments args) {
        return class_3532.method_15350(args.getDouble(entity, 0), args.getDouble(entity, 1), args.getDouble(entity, 2));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 3;
    }
}
