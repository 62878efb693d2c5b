/*
 * Expression node for an identifier, with a factory that picks a more specific node based on the
 * value's type. Numbers become numeric constants converted to double, and strings become string
 * nodes. The two listener and provider types get wrapper nodes, and only the remaining values,
 * including null, produce a NamedValue. Identity is by lower-cased name alone, so equals and
 * hashCode ignore the value.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class NamedValue implements Visitor {
    private final String name;

    private final Object value;

    private NamedValue(@NotNull String name, Object value) {
        // Lower-casing uses the default locale, so "Foo" and "foo" give equal nodes; a null name
        // throws with the message "name".
        this.name = Objects.<String>requireNonNull(name, "name").toLowerCase();
        this.value = value;
    }

    public static Visitor of(String name, Object value) {
        // Checks run in this order, so a value of several matching types takes the first branch.
        if (value instanceof Number) {
            return new NumberExpression(((Number) value).doubleValue());
        }
        if (value instanceof String) {
            return new StringValue((String) value);
        }
        if (value instanceof ValueSyncListener) {
            return new TargetHolder((ValueSyncListener) value);
        }
        if (value instanceof ValueProvider) {
            return new WrappedExpression((ValueProvider) value);
        }
        // A null value reaches this line because instanceof is false for null.
        return new NamedValue(name, value);
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> expressionVisitor) {
        return expressionVisitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Identifier(" + this.name + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        NamedValue that = (NamedValue) o;
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
