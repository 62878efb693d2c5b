/*
 * Wraps a fixed double as a condition that ignores the context it is given, returning the same
 * number as a double or a boxed object.
 */
package com.obretra.bradetix;

public class ConstantValue implements Condition {
    public static final ConstantValue ONE = new ConstantValue(1.0);
    public static final ConstantValue ZERO = new ConstantValue(0.0);
    private final double value;

    public ConstantValue(double value) {
        this.value = value;
    }

    @Override
    public double asDouble(ExpressionContext<?> expressionContext) {
        return this.value;
    }

    @Override
    public boolean asBoolean(ExpressionContext<?> expressionContext) {
        // Any nonzero value is true, so 2.5 and NaN are true, while 0.0 and -0.0 are false.
        return this.value != 0.0;
    }

    @Override
    public Object asObject(ExpressionContext<?> expressionContext) {
        return this.value;
    }

    public double getValue() {
        return this.value;
    }
}
