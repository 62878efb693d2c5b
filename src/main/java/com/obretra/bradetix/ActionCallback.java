/*
 * A single no-argument callback whose execute method runs an action and returns nothing.
 */
package com.obretra.bradetix;

public interface ActionCallback {
    void execute();
}
