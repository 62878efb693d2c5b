/*
 * Adds to ValueProvider a callback that takes an entity accessor and an arbitrary value.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ValueSyncListener extends ValueProvider {
    void onSyncValue(@NotNull EntityAccessor<?> entityAccessor, Object obj);
}
