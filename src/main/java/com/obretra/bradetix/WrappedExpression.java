/*
 * Expression node that wraps a single ValueProvider and forwards toString and hashCode to it,
 * while equality compares operands.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WrappedExpression implements Visitor {
    private final ValueProvider operand;

    /**
     * A null target throws here, so operand is never null in the other methods.
     */
    public WrappedExpression(ValueProvider target) {
        Objects.requireNonNull(target, "target");
        this.operand = target;
    }

    public ValueProvider getOperand() {
        return this.operand;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    public String toString() {
        return this.operand.toString();
    }

    /**
     * A wrapper equals only another WrappedExpression, never its bare operand, even though the two
     * print and hash the same.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            WrappedExpression expression = (WrappedExpression) object;
            return this.operand.equals(expression.operand);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.operand.hashCode();
    }
}
