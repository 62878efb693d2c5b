/*
 * Immutable holder that pairs a ControllerKey with its ControllerState. Both are fixed at
 * construction and are never checked for null.
 */
package com.obretra.bradetix;

public class ControllerPair {
    private final ControllerKey key;
    private final ControllerState state;

    public ControllerPair(ControllerKey key, ControllerState state) {
        this.key = key;
        this.state = state;
    }

    public ControllerKey getKey() {
        return this.key;
    }

    public ControllerState getState() {
        return this.state;
    }
}
