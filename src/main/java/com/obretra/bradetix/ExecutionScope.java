/*
 * Forms an expression node that holds an ordered list of child expressions. accept dispatches to
 * the visitor's visitNode, evaluate hands the scope to the visitor's evaluate, and equality and
 * hashing depend only on the list.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ExecutionScope implements Visitor {
    private final List<Visitor> expressions;

    public ExecutionScope(@NotNull List<Visitor> list) {
        // A null list throws with the message "expressions". The list is kept as given, and
        // getExpressions returns that same list.
        this.expressions = Objects.requireNonNull(list, "expressions");
    }

    @NotNull
    public List<Visitor> getExpressions() {
        return this.expressions;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> expressionVisitor) {
        return expressionVisitor.visitNode(this);
    }

    public MathFunction evaluate(@NotNull ExpressionVisitor<?> expressionVisitor) {
        return expressionVisitor.evaluate(this);
    }

    @Override
    public String toString() {
        return "ExecutionScope(" + this.expressions + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExecutionScope executionScope = (ExecutionScope) obj;
        // List equality is order-sensitive, so scopes holding the same children in a different
        // order are not equal.
        return this.expressions.equals(executionScope.expressions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.expressions);
    }
}
