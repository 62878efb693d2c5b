/*
 * An immutable number literal node in the expression tree; visitors receive it through visitNode,
 * and it compares by value.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A number literal.
 */
public final class NumberExpression implements Visitor {
    private final double value;

    public NumberExpression(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Number(" + this.value + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode.
        return this == o || o instanceof NumberExpression other && Double.compare(this.value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.value);
    }
}
