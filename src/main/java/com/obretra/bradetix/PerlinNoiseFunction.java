/*
 * Computes seeded 3D Perlin noise from a seed and one to three coordinates passed as function
 * arguments, with missing y and z taken as 0.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

import org.lwjgl.stb.STBPerlin;

public class PerlinNoiseFunction extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> evaluationContext, MathFunction.Arguments arguments) {
        int seed = arguments.getInt(evaluationContext, 0);
        float x = arguments.getFloat(evaluationContext, 1);
        float y = 0.0f;
        float z = 0.0f;
        int argCount = arguments.size();
        if (argCount > 2) {
            y = arguments.getFloat(evaluationContext, 2);
        }
        if (argCount > 3) {
            z = arguments.getFloat(evaluationContext, 3);
        }
        // For example, arguments (7, 1.5) sample (1.5, 0, 0) with seed 7. Arguments past index 3
        // are ignored.
        return STBPerlin.stb_perlin_noise3_seed(x, y, z, 0, 0, 0, seed);
    }

    @Override
    public boolean acceptsArgCount(int i) {
        // At least a seed and x are required, and there is no upper limit.
        return i >= 2;
    }
}
