/*
 * Wraps one ValueSyncListener, fixed at construction, as an expression node. Visitors are sent to
 * visitNode, and equals, hashCode and toString are all taken from the wrapped target.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetHolder implements Visitor {
    private final ValueSyncListener target;

    public TargetHolder(ValueSyncListener target) {
        // Null throws NullPointerException with the message "target", so equals, hashCode and
        // toString never meet a null target.
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    public ValueSyncListener getTarget() {
        return target;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a TargetHolder, even
        // with an equal target.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TargetHolder that = (TargetHolder) other;
        return target.equals(that.target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
