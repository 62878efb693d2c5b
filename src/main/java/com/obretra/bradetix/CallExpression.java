/*
 * Syntax-tree node for a call, holding the expression that names the function and the list of
 * argument expressions. accept hands the node to the visitor's visitNode overload, and equality
 * covers the function and the list.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A call of a function with its argument expressions, which the function evaluates itself.
 */
public final class CallExpression implements Visitor {
    private final Visitor function;
    private final List<Visitor> arguments;

    public CallExpression(@NotNull Visitor function, @NotNull List<Visitor> arguments) {
        this.function = Objects.requireNonNull(function, "function");
        // The caller's list is kept by reference, so later changes to it show up in this node's
        // arguments, its equals and its hashCode.
        this.arguments = Objects.requireNonNull(arguments, "arguments");
    }

    @NotNull
    public Visitor getFunction() {
        return this.function;
    }

    @NotNull
    public List<Visitor> getArguments() {
        return this.arguments;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitNode(this);
    }

    @Override
    public String toString() {
        return "Call(" + this.function + ", " + this.arguments + ")";
    }

    @Override
    public boolean equals(Object o) {
        // List equality is element by element and in order, so f(a, b) does not equal f(b, a).
        return this == o || o instanceof CallExpression other && this.function.equals(other.function) && this.arguments.equals(other.arguments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.function, this.arguments);
    }
}
