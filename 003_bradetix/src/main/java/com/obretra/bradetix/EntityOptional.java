/*
 * Wraps a possibly null entity so visitors can dispatch on it and it can be copied or mapped to a
 * new entity type.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntityOptional<TEntity> extends Visitable<Object>, Mappable<TEntity> {

    static <TEntity> @NotNull EntityOptional<TEntity> of(@Nullable TEntity value) {
        return new PresentOptional<>(value);
    }

    static @NotNull EntityOptional empty() {
        // Empty reuses of with PropertyResolver.NONE, so it is also a PresentOptional.
        return of(PropertyResolver.NONE);
    }

    @Override
    default @Nullable Object accept(@NotNull Visitor visitor) {
        return visitor.visit(this);
    }

    @NotNull
    EntityOptional<TEntity> copy();

    @NotNull
    <TNewEntity> EntityOptional<TNewEntity> map(@Nullable TNewEntity newEntity);

    @Nullable
    Object getValue();
}
