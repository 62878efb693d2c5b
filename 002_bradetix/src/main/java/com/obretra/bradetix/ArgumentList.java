package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ArgumentList<TEntity> {
    TEntity getEntity();

    /**
     * May return null, and resultFunction must not be null.
     */
    @Nullable
    Object resolveEntity(@NotNull ResultFunction resultFunction);
}
