/*
 * Wraps a fixed double that every evaluation returns unchanged, whatever context is passed. As a
 * boolean it is true for any nonzero value, so NaN counts as true and both signs of zero count as
 * false.
 */
package com.obretra.bradetix;

public class NumberValue implements AnimationListener {
    public static final NumberValue ONE = new NumberValue(1.0d);
    public static final NumberValue ZERO = new NumberValue(0.0d);
    private final double value;

    public NumberValue(double d2) {
        this.value = d2;
    }

    @Override
    public double evaluateDouble(ActionContext<?> obj) {
        return this.value;
    }

    @Override
    public boolean evaluateBoolean(ActionContext<?> obj) {
        return this.value != 0.0d;
    }

    @Override
    public Object evaluate(ActionContext<?> obj) {
        return Double.valueOf(this.value);
    }

    public double getValue() {
        return this.value;
    }
}
