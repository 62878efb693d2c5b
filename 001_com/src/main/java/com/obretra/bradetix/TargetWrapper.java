/*
 * Wraps a non-null Target so it can be dispatched to a visitor. toString, equals and hashCode are
 * passed to the target, so wrappers of equal targets are equal and hash alike.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetWrapper implements Visitable {
    private final Target target;

    public TargetWrapper(Target target) {
        // Null is rejected at construction, which is why equals and hashCode call the target
        // without null checks.
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    @Override
    public <R> R accept(@NotNull Visitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared exactly, a subclass instance is never equal to a plain
        // TargetWrapper.
        if (o == null || getClass() != o.getClass()) return false;
        TargetWrapper that = (TargetWrapper) o;
        return target.equals(that.target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
