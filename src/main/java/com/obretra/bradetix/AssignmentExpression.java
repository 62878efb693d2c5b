/*
 * Syntax-tree node that pairs a target expression with the expression whose value is stored into
 * it. Both are required to be non-null when the node is built. accept sends the node to the
 * visitor's visitNode overload, and equality compares the target and the value structurally.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Stores the value of an expression into a writable variable.
 */
public final class AssignmentExpression implements Visitor {
    private final Visitor variable;
    private final Visitor value;

    public AssignmentExpression(@NotNull Visitor variable, @NotNull Visitor value) {
        this.variable = Objects.requireNonNull(variable, "variable");
        this.value = Objects.requireNonNull(value, "value");
    }

    @NotNull
    public Visitor getVariable() {
        return this.variable;
    }

    @NotNull
    public Visitor getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Assignment(" + this.variable + ", " + this.value + ")";
    }

    @Override
    public boolean equals(Object o) {
        // The order matters: an Assignment(x, y) does not equal an Assignment(y, x), and the
        // hashes differ likewise, because Objects.hash depends on argument order.
        return this == o || o instanceof AssignmentExpression other && this.variable.equals(other.variable) && this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.variable, this.value);
    }
}
