/*
 * Phase exposing only a name; any enum's built-in name() satisfies it.
 */
package com.obretra.bradetix;

public interface RenderPhase {
    @ClientVisible
    String name();
}
