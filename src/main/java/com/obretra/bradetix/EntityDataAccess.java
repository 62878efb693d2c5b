/*
 * Adds a nullable accessor for an entity data holder on top of a model listener.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public interface EntityDataAccess extends ModelListener {
    @Nullable
    EntityDataHolder getDataHolder();
}
