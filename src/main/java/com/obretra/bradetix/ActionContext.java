/*
 * An accessor for an entity that can also be visited as an expression. The factory methods wrap a
 * value in ActionContextImpl, and evaluating a context hands it to a visitor.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionContext<TEntity> extends EntityAccessor<TEntity>, ExpressionVisitor<Object> {
    @NotNull
    static <TEntity> ActionContext<TEntity> of(@Nullable TEntity value) {
        return new ActionContextImpl<>(value);
    }

    @NotNull
    static ActionContext empty() {
        // This uses raw types and wraps PropertyProvider.EMPTY rather than null.
        return of(PropertyProvider.EMPTY);
    }

    @Override
    @Nullable
    default Object evaluate(@NotNull Visitor visitor) {
        // The visitor decides what a context evaluates to, so the evaluation logic lives in
        // Visitor.accept and not here.
        return visitor.accept(this);
    }

    @NotNull
    ActionContext<TEntity> copy();

    @Nullable
    Object getValue();

    @NotNull
    <TNewEntity> ActionContext<TNewEntity> withValue(@Nullable TNewEntity value);
}
