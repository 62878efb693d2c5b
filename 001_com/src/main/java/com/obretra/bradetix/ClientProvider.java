/*
 * Lets a contextual object expose a client handle, which may be null.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public interface ClientProvider extends Contextual {
    @Nullable ClientHandle getClient();
}
