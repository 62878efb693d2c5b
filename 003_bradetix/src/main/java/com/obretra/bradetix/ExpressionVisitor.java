/*
 * Visitor over the expression node kinds in which every typed overload falls back to the single
 * abstract visit(ExpressionNode). An implementation therefore needs only that method and overrides
 * just the kinds it treats differently. The compiler picks the overload from the argument's static
 * type, so a node held as an ExpressionNode reaches the generic method.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ExpressionVisitor<R> {
    R visit(@NotNull ExpressionNode node);

    default R visit(@NotNull VariableExpression expression) {
        // The cast selects the ExpressionNode overload; without it the call would resolve to this
        // same method and recurse until the stack overflows.
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull ConstantExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull CallExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull MemberExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull ArrayExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull GroupExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull UnaryExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull BinaryExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull ConditionExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull AssignExpression expression) {
        return visit((ExpressionNode) expression);
    }

    /**
     * Unlike the other defaults, this returns ConditionArgs instead of R and does not delegate: it
     * throws an UnsupportedOperationException whose message includes the expression's string form.
     */
    default ConditionArgs visitUnsupported(@NotNull ConditionExpression expression) {
        throw new UnsupportedOperationException("Unsupported expression type: " + expression);
    }

    default R visit(@NotNull UnknownExpression expression) {
        return visit((ExpressionNode) expression);
    }

    default R visit(@NotNull LoopControlExpression expression) {
        return visit((ExpressionNode) expression);
    }
}
