/*
 * Wraps one non-null PropertyAccessor as a visitable result node whose string form, equality and
 * hash all come from that accessor.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetHolder implements ResultFunction {
    private final PropertyAccessor target;

    public TargetHolder(PropertyAccessor context) {
        // A null accessor fails here with a NullPointerException naming target, so equals and
        // hashCode never need a null check.
        this.target = Objects.requireNonNull(context, "target");
    }

    public PropertyAccessor getTarget() {
        return this.target;
    }

    @Override
    public <R> R map(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    public String toString() {
        return this.target.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain TargetHolder, even
        // with the same target.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TargetHolder that = (TargetHolder) obj;
        return this.target.equals(that.target);
    }

    public int hashCode() {
        return this.target.hashCode();
    }
}
