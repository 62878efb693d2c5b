/*
 * Gives access to an entity of type TEntity and evaluates a non-null Visitor, returning a result
 * that may be null.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntityAccessor<TEntity> {
    TEntity getEntity();

    @Nullable
    Object evaluate(@NotNull Visitor resultFunction);
}
