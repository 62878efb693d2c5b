/*
 * Syntax-tree node that joins two subexpressions with one operator from Op. All three parts are
 * checked for null at construction. accept passes the node to the visitor's visitNode overload,
 * and the visitor decides what each operator computes. Equality and hashing cover the operator and
 * both operands.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * An operator applied to two expressions.
 */
public final class BinaryExpression implements Visitor {
    private final Op op;
    private final Visitor left;
    private final Visitor right;

    /**
     * Only names an operation; this node computes nothing itself.
     */
    public enum Op {
        AND,
        OR,
        LESS,
        LESS_OR_EQUAL,
        GREATER,
        GREATER_OR_EQUAL,
        EQUAL,
        NOT_EQUAL,
        ADD,
        SUBTRACT,
        MULTIPLY,
        DIVIDE,
        NULL_COALESCE
    }

    public BinaryExpression(@NotNull Op op, @NotNull Visitor left, @NotNull Visitor right) {
        this.op = Objects.requireNonNull(op, "op");
        this.left = Objects.requireNonNull(left, "left");
        this.right = Objects.requireNonNull(right, "right");
    }

    @NotNull
    public Op getOp() {
        return this.op;
    }

    @NotNull
    public Visitor getLeft() {
        return this.left;
    }

    @NotNull
    public Visitor getRight() {
        return this.right;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Binary(" + this.op + ", " + this.left + ", " + this.right + ")";
    }

    @Override
    public boolean equals(Object o) {
        // The operator is compared with ==, which is enough because enum constants are singletons;
        // the operands are compared structurally.
        return this == o || o instanceof BinaryExpression other && this.op == other.op
                && this.left.equals(other.left) && this.right.equals(other.right);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.op, this.left, this.right);
    }
}
