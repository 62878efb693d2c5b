package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 根据 {@link EntityAccessor} 提供一个值，可以为 null
 */
public interface ValueProvider {
    /**
     * Callers must handle a null result.
     */
    @Nullable
    Object provide(@NotNull EntityAccessor<?> entity);
}
