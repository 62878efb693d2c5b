/*
 * Key binding handler that reacts only to presses: handle calls handleKeyDown when pressed is true
 * and ignores releases.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;

public interface KeyPressHandler extends KeyBindingHandler {
    @Override
    default void handle(class_304 binding, boolean pressed) {
        if (pressed) {
            handleKeyDown(binding);
        }
    }

    void handleKeyDown(class_304 binding);
}
