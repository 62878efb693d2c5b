package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Leaf node marking a loop break or continue; it carries only its kind and hands itself to a
 * visitor through map.
 */
public final class LoopControlNode implements ResultFunction {
    private final LoopKind operation;

    public LoopControlNode(@NotNull LoopKind operation) {
        // A null kind is rejected at construction, so getOperation never returns null.
        this.operation = Objects.requireNonNull(operation, "op");
    }

    @NotNull
    public LoopKind getOperation() {
        return operation;
    }

    /**
     * Passes this node to the given {@link ExpressionVisitor} and returns the visitor's result.
     *
     * @param visitor the visitor to pass this node to
     * @return the result produced by the visitor
     */
    @Override
    public <R> R map(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitLoopControl(this);
    }

    public enum LoopKind {
        BREAK, CONTINUE
    }
}
