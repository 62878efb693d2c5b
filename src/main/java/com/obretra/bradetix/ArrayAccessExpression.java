/*
 * Syntax-tree node for reading an element, holding the array and index subexpressions. Neither may
 * be null, because the constructor throws otherwise. accept sends the node to the visitor's
 * visitNode overload for this type, which returns the result. Equality and hashing are structural
 * over both children, so two separately parsed copies of a[i] compare equal.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * An element read, array[index].
 */
public final class ArrayAccessExpression implements Visitor {
    private final Visitor array;
    private final Visitor index;

    public ArrayAccessExpression(@NotNull Visitor array, @NotNull Visitor index) {
        this.array = Objects.requireNonNull(array, "array");
        this.index = Objects.requireNonNull(index, "index");
    }

    @NotNull
    public Visitor getArray() {
        return this.array;
    }

    @NotNull
    public Visitor getIndex() {
        return this.index;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "ArrayAccess(" + this.array + ", " + this.index + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Both children are known to be non-null, so calling equals on them cannot throw.
        return this == o || o instanceof ArrayAccessExpression other && this.array.equals(other.array) && this.index.equals(other.index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.array, this.index);
    }
}
