/*
 * Defines a visitor over expression nodes with one visitNode overload per node type. Each typed
 * overload falls back to the generic visitNode(Visitable), so an implementation supplies that
 * method and overrides only the types it treats differently. Overloads are chosen by static type,
 * so a node's accept passes itself to reach its own overload.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ExpressionVisitor<R> {
    R visitNode(@NotNull Visitable visitable);

    default R visitNode(@NotNull AccessExpression expression) {
        // The cast selects the generic overload; without it this call would resolve to the same
        // method and recurse without end.
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull ArrayAccessExpression expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull AssignmentExpression expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull BinaryExpression expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull NumberExpression expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull ExecutionScope expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull NamedValue expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull StringValue expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull CallExpression expression) {
        return visitNode((Visitable) expression);
    }

    /**
     * Unlike the other defaults, this returns a MathFunction rather than R and throws
     * UnsupportedOperationException unless it is overridden.
     */
    default MathFunction evaluate(@NotNull ExecutionScope expression) {
        throw new UnsupportedOperationException("Unsupported expression type: " + expression);
    }

    default R visitNode(@NotNull TernaryCondition expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull UnaryExpression expression) {
        return visitNode((Visitable) expression);
    }

    default R visitNode(@NotNull LoopControlExpression loopControlExpression) {
        return visitNode((Visitable) loopControlExpression);
    }
}
