/*
 * Immutable expression node for a break or continue statement. The constructor rejects a null type
 * with a NullPointerException whose message is op. accept hands the node to the visitor's loop
 * control overload.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class LoopControlExpression implements Visitor {
    private final LoopControlType operand;

    public enum LoopControlType {
        BREAK,
        CONTINUE
    }

    public LoopControlExpression(@NotNull LoopControlType loopControlType) {
        this.operand = Objects.requireNonNull(loopControlType, "op");
    }

    @NotNull
    public LoopControlType getOperand() {
        return this.operand;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> expressionVisitor) {
        return expressionVisitor.visitNode(this);
    }
}
