/*
 * Immutable expression node holding a non-null string literal. accept routes it to the visitor's
 * visitNode overload, and equality and hashing depend on the text alone.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class StringValue implements Visitor {

    private final String value;

    public StringValue(@NotNull String text) {
        // Null text fails here with the message value.
        this.value = Objects.requireNonNull(text, "value");
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "String('" + this.value + "')";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check requires the exact class, so only another StringValue with equal text compares
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        StringValue other = (StringValue) o;
        return this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
