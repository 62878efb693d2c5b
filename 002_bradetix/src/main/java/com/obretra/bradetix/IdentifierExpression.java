/*
 * Builds expression nodes from a name and a value: of picks a specialised node for numbers,
 * strings, property accessors and value resolvers, and wraps anything else as an identifier that
 * visitors reach through visitIdentifier. Identifiers compare and hash by lowercased name only.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class IdentifierExpression implements ResultFunction {
    private final String name;

    private final Object value;

    private IdentifierExpression(@NotNull String name, Object value) {
        // Lowercased with the default locale, so "Foo" and "foo" give equal identifiers; a null
        // name throws with the message "name".
        this.name = Objects.requireNonNull(name, "name").toLowerCase();
        this.value = value;
    }

    public static ResultFunction of(String name, Object value) {
        // The first match wins, and only the fallback keeps the name; an Integer 3 becomes a node
        // holding 3.0.
        if (value instanceof Number) {
            return new NumberExpression(((Number) value).doubleValue());
        }
        if (value instanceof String) {
            return new StringExpression((String) value);
        }
        if (value instanceof PropertyAccessor) {
            return new TargetHolder((PropertyAccessor) value);
        }
        if (value instanceof ValueResolver) {
            return new MapExpression((ValueResolver) value);
        }
        return new IdentifierExpression(name, value);
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public <R> R map(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitIdentifier(this);
    }

    @Override
    public String toString() {
        return "Identifier(" + this.name + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdentifierExpression that = (IdentifierExpression) o;
        // The value is ignored, so same-named identifiers with different values are equal.
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
