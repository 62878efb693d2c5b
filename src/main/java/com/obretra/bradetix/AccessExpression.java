/*
 * Holds an unresolved member read as an object expression plus a property name, and passes itself
 * to the visitor's matching visitNode overload, which does the lookup. Equality and hashing cover
 * both parts, so reads of the same property on equal object expressions compare equal.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A member read, object.property, resolved when evaluated because the object was not known
 * when parsed.
 */
public final class AccessExpression implements Visitor {
    private final Visitor object;
    private final String property;

    public AccessExpression(@NotNull Visitor object, @NotNull String property) {
        // Both parts are checked here, so equals, hashCode and toString never meet a null field.
        this.object = Objects.requireNonNull(object, "object");
        this.property = Objects.requireNonNull(property, "property");
    }

    @NotNull
    public Visitor getObject() {
        return this.object;
    }

    @NotNull
    public String getProperty() {
        return this.property;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Access(" + this.object + ", " + this.property + ")";
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof AccessExpression other && this.object.equals(other.object) && this.property.equals(other.property);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.object, this.property);
    }
}
