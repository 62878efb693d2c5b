/*
 * Immutable expression-tree node that pairs one Op with one operand Visitor; the constructor
 * rejects null for either, so both getters always return non-null values. Visitors reach it
 * through accept, and equals, hashCode and toString are all built from the same two fields.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * An operator applied to one expression: logical not, negation, or return.
 */
public final class UnaryExpression implements Visitor {
    private final Op op;
    private final Visitor expression;

    public enum Op {
        LOGICAL_NEGATION,
        ARITHMETICAL_NEGATION,
        RETURN
    }

    public UnaryExpression(@NotNull Op op, @NotNull Visitor expression) {
        this.op = Objects.requireNonNull(op, "op");
        this.expression = Objects.requireNonNull(expression, "expression");
    }

    @NotNull
    public Op getOp() {
        return this.op;
    }

    @NotNull
    public Visitor getExpression() {
        return this.expression;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Unary(" + this.op + ", " + this.expression + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Enum constants compare by identity; the operand uses its own equals, so equality goes as
        // deep as the operand types define it.
        return this == o || o instanceof UnaryExpression other && this.op == other.op && this.expression.equals(other.expression);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.op, this.expression);
    }
}
