/*
 * A Molang expression node that returns one fixed double for every scope and ignores the scope
 * argument; ONE and ZERO are shared instances.
 */
package com.obretra.bradetix;

public class ConstantExpression implements MolangExpression {
    public static final ConstantExpression ONE = new ConstantExpression(1.0);
    public static final ConstantExpression ZERO = new ConstantExpression(0.0);
    private final double value;

    public ConstantExpression(double value) {
        this.value = value;
    }

    @Override
    public double evaluate(MolangScope<?> scope) {
        return this.value;
    }

    @Override
    public boolean evaluateBoolean(MolangScope<?> scope) {
        // Any non-zero value is true, including negatives and NaN; only 0.0 and -0.0 compare equal
        // to zero and give false.
        return this.value != 0.0d;
    }

    @Override
    public Object evaluateObject(MolangScope<?> scope) {
        return this.value;
    }

    public double getValue() {
        return this.value;
    }
}
