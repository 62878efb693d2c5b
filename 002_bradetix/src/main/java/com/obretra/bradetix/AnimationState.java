/*
 * Wraps a possibly null value as animation state that also acts as an argument list and expression
 * visitor, so expressions can be resolved against it.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnimationState<TEntity> extends ArgumentList<TEntity>, ExpressionVisitor<Object> {
    @NotNull
    static <TEntity> AnimationState<TEntity> of(@Nullable TEntity value) {
        return new SimpleValue<>(value);
    }

    // State wrapping the shared empty placeholder value
    @NotNull
    static AnimationState empty() {
        return of(PropertyProvider.EMPTY);
    }

    @Override
    @Nullable
    default Object resolveEntity(@NotNull ResultFunction expression) {
        // Resolution passes this state itself to the expression's map method, making the state the
        // visitor.
        return expression.map(this);
    }

    @NotNull
    AnimationState<TEntity> copy();

    /**
     * Lets a state produce another state whose value may have a different type.
     */
    @NotNull
    <TNewEntity> AnimationState<TNewEntity> wrap(@Nullable TNewEntity value);

    @Nullable
    Object getValue();
}
