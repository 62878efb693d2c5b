/*
 * Groups an ordered list of expressions into a single expression node and passes itself to a
 * visitor. map asks the visitor for a result, and evaluate asks it for an Evaluator. Equality and
 * the hash code depend only on the list, so two scopes holding equal expressions are equal.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ExecutionScope implements ResultFunction {

    private final List<ResultFunction> expressions;

    /**
     * The list is stored as given. A null list throws NullPointerException with the message
     * "expressions".
     */
    public ExecutionScope(@NotNull List<ResultFunction> list) {
        this.expressions = Objects.requireNonNull(list, "expressions");
    }

    @NotNull
    public List<ResultFunction> getExpressions() {
        return this.expressions;
    }

    @Override
    public <R> R map(@NotNull ExpressionVisitor<R> expressionVisitor) {
        return expressionVisitor.map(this);
    }

    public Evaluator evaluate(@NotNull ExpressionVisitor<?> expressionVisitor) {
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
        return this.expressions.equals(((ExecutionScope) obj).expressions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.expressions);
    }
}
