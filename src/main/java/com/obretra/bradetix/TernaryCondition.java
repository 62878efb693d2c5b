/*
 * Expression node with a conditional, a true and a false child, all required. accept hands this
 * node to the visitor. equals and hashCode compare the three children, so two separately built
 * nodes with equal parts are equal and hash alike.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TernaryCondition implements Visitor {
    private final Visitor conditional;
    private final Visitor trueExpression;
    private final Visitor falseExpression;

    public TernaryCondition(@NotNull Visitor conditional, @NotNull Visitor trueExpression, @NotNull Visitor falseExpression) {
        // A null child fails here with a NullPointerException whose message names the argument, so
        // the getters never return null.
        this.conditional = Objects.requireNonNull(conditional, "conditional");
        this.trueExpression = Objects.requireNonNull(trueExpression, "trueExpression");
        this.falseExpression = Objects.requireNonNull(falseExpression, "falseExpression");
    }

    @NotNull
    public Visitor getConditional() {
        return this.conditional;
    }

    @NotNull
    public Visitor getTrueExpression() {
        return this.trueExpression;
    }

    @NotNull
    public Visitor getFalseExpression() {
        return this.falseExpression;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        // Passes this node itself to visitNode, and Java picks that overload at compile time from
        // this class's type.
        return visitor.visitNode(this);
    }

    public String toString() {
        // For example, children printing as a, b and c give TernaryCondition(a, b, c).
        return "TernaryCondition(" + this.conditional + ", " + this.trueExpression + ", " + this.falseExpression + ")";
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            TernaryCondition condition = (TernaryCondition) object;
            return this.conditional.equals(condition.conditional) && this.trueExpression.equals(condition.trueExpression) && this.falseExpression.equals(condition.falseExpression);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(this.conditional, this.trueExpression, this.falseExpression);
    }
}
