/*
 * Exposes an enabled flag, an integer level and a name.
 */
package com.obretra.bradetix;

public interface ArrowExtension {
    boolean isEnabled();

    int getLevel();

    String getName();
}
