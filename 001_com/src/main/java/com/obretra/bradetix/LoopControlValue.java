/*
 * Expression node carrying a break or continue action; accept hands it to the visitor's accept
 * overload, so the visitor decides how the loop reacts.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class LoopControlValue implements Visitor {
    private final LoopAction action;

    public LoopControlValue(@NotNull LoopAction loopAction) {

        // A null action fails here with a NullPointerException whose message is op.
        this.action = Objects.requireNonNull(loopAction, "op");
    }

    @NotNull
    public LoopAction getAction() {
        return this.action;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.accept(this);
    }

    public enum LoopAction {
        BREAK,
        CONTINUE
    }
}
