/*
 * Cosine of one argument given in degrees.
 */
package com.obretra.bradetix;

public class CosFunction implements MathFunction {
    // 公共构造函数
    public CosFunction() {
    }

    @Override
    public Object evaluate(EntityAccessor<?> args, MathFunction.Arguments expressions) {
        // Degrees become radians first: 180 gives π, so the result is -1.
        return Math.cos(expressions.getDouble(args, 0) / 180.0 * Math.PI);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
