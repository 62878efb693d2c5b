/*
 * Chooses between two vector functions by distance: when isWithinDistance rejects the given
 * distance it applies the function handed to the superclass, and otherwise it applies
 * fallbackFunction.
 */
package com.obretra.bradetix;

import net.minecraft.class_1160;

public class DistanceVectorSupplier extends VectorBase {

    private final VectorFunction fallbackFunction;

    public DistanceVectorSupplier(double distance, VectorFunction nearFunction, VectorFunction fallbackFunction) {
        super(0.0, distance, nearFunction);
        this.fallbackFunction = fallbackFunction;
    }

    @Override
    public class_1160 resolveVector(Context<?> context, double distance) {
        if (!isWithinDistance(distance)) {
            return baseFunction.apply(context);
        }
        return fallbackFunction.apply(context);
    }
}
