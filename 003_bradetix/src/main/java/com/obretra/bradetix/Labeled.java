/*
 * Interface for anything exposing a single name, marked with the Exported annotation.
 */
package com.obretra.bradetix;

public interface Labeled {

    @Exported
    String name();
}
