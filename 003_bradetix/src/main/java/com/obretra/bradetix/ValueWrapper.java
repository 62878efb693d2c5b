/*
 * Wraps an optional value with an entity, acting as both a ResultQuery and an EvalContext. accept
 * hands the wrapper to the resolver, of builds a SimpleValueWrapper, and empty wraps
 * ExpressionVariables.NONE rather than null.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface ValueWrapper<TEntity> extends ResultQuery<Object>, EvalContext<TEntity> {

    @Nonnull
    static <TEntity> ValueWrapper<TEntity> of(@Nullable TEntity value) {
        return new SimpleValueWrapper<>(value);
    }

    @Nonnull
    static ValueWrapper empty() {
        return of(ExpressionVariables.NONE);
    }

    @Nullable
    @Override
    default Object accept(@Nonnull ResultResolver resolver) {
        return resolver.resolve(this);
    }

    @Nonnull
    ValueWrapper<TEntity> copy();

    /**
     * Returns a wrapper typed to the new entity.
     */
    @Nonnull
    <TNewEntity> ValueWrapper<TNewEntity> withEntity(@Nullable TNewEntity entity);

    @Nullable
    Object getValue();
}
