/*
 * Immutable expression node that carries a break or continue signal; visitors receive it through
 * accept and read the signal with getKind.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class LoopControlExpression implements ExpressionNode {
    private final Signal kind;

    public LoopControlExpression(@NotNull Signal kind) {
        // A null kind throws NullPointerException with the message "op", so getKind never returns
        // null.
        this.kind = Objects.requireNonNull(kind, "op");
    }

    @NotNull
    public Signal getKind() {
        return kind;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> pVisitor) {
        return pVisitor.visit(this);
    }

    public enum Signal {
        BREAK,
        CONTINUE
    }
}
