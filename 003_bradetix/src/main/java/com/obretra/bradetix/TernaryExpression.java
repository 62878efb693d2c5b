/*
 * Immutable expression node that holds a condition and two branch resolvers. It evaluates nothing
 * itself; it hands itself to the query, so each ResultQuery decides how to treat a ternary.
 * Equality and hashing are structural over the three parts.
 */
package com.obretra.bradetix;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class TernaryExpression implements ResultResolver {
    private final ResultResolver condition;

    private final ResultResolver trueExpression;

    private final ResultResolver falseExpression;

    public TernaryExpression(@Nonnull ResultResolver condition, @Nonnull ResultResolver trueExpression, @Nonnull ResultResolver falseExpression) {
        // Each part fails fast with a NullPointerException naming it, so equals and hashCode can
        // call the parts without null checks.
        this.condition = Objects.requireNonNull(condition, "conditional");
        this.trueExpression = Objects.requireNonNull(trueExpression, "trueExpression");
        this.falseExpression = Objects.requireNonNull(falseExpression, "falseExpression");
    }

    @Nonnull
    public ResultResolver getCondition() {
        return this.condition;
    }

    @Nonnull
    public ResultResolver getTrueExpression() {
        return this.trueExpression;
    }

    @Nonnull
    public ResultResolver getFalseExpression() {
        return this.falseExpression;
    }

    @Override
    public <R> R resolve(@Nonnull ResultQuery<R> query) {
        // Double dispatch: query.resolve chooses the handling written for TernaryExpression.
        return query.resolve(this);
    }

    @Override
    public String toString() {
        return "TernaryCondition(" + this.condition + ", " + this.trueExpression + ", " + this.falseExpression + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means only another TernaryExpression can ever be equal. After
        // that, the three parts are compared in order.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TernaryExpression conditional = (TernaryExpression) obj;
        return (condition.equals(conditional.condition) &&
                trueExpression.equals(conditional.trueExpression) &&
                falseExpression.equals(conditional.falseExpression));
    }

    @Override
    public int hashCode() {
        return Objects.hash(condition, trueExpression, falseExpression);
    }
}
