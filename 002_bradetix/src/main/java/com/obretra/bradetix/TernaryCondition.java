/*
 * An expression node that chooses between two result functions by a condition. It only stores the
 * three non-null parts and hands interpretation to an ExpressionVisitor through map. Equality and
 * hashing compare all three parts by value, so structurally identical trees are equal.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TernaryCondition implements ResultFunction {

    private final ResultFunction condition;

    private final ResultFunction trueExpression;

    private final ResultFunction falseExpression;

    /**
     * Fails fast with a NullPointerException that names the missing part, so the getters never
     * return null.
     */
    public TernaryCondition(@NotNull ResultFunction condition, @NotNull ResultFunction trueExpr, @NotNull ResultFunction falseExpr) {
        super();
        this.condition = Objects.requireNonNull(condition, "conditional");
        this.trueExpression = Objects.requireNonNull(trueExpr, "trueExpression");
        this.falseExpression = Objects.requireNonNull(falseExpr, "falseExpression");
    }

    @NotNull
    public ResultFunction getCondition() {
        return this.condition;
    }

    @NotNull
    public ResultFunction getTrueExpression() {
        return this.trueExpression;
    }

    @NotNull
    public ResultFunction getFalseExpression() {
        return this.falseExpression;
    }

    @Override
    public <R> R map(@NotNull ExpressionVisitor<R> visitor) {
        // Double dispatch: the visitor's TernaryCondition overload decides what evaluating or
        // transforming this node means.
        return visitor.map(this);
    }

    @Override
    public String toString() {
        return "TernaryCondition(" + this.condition + ", " + this.trueExpression + ", " + this.falseExpression + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rejects other ResultFunction types, even ones holding the same
        // three parts.
        if (o == null || this.getClass() != o.getClass()) return false;
        TernaryCondition that = (TernaryCondition) o;
        return this.condition.equals(that.condition) && this.trueExpression.equals(that.trueExpression) && this.falseExpression.equals(that.falseExpression);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.condition, this.trueExpression, this.falseExpression);
    }
}
