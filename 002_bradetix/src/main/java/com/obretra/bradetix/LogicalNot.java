/*
 * Numeric negation of an inner expression: get() returns 1 when inner is exactly 0 and 0
 * otherwise, so 2.5 gives 0.
 */
package com.obretra.bradetix;

public class LogicalNot implements Expression {
    public Expression inner;

    public LogicalNot(Expression inner) {
        this.inner = inner;
    }

    @Override
    @Constant
    public double get() {
        return this.inner.get() == 0 ? 1 : 0;
    }

    @Override
    @Constant
    public String toString() {
        return "!" + this.inner.toString();
    }
}
