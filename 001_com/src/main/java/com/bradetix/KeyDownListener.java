/*
 * Narrows the key callback to presses: releases are ignored, and each press calls handleKeyDown.
 */
package com.bradetix;

import net.minecraft.class_304;

public interface KeyDownListener extends KeyBindingCallback {
    @Override
    default void handle(class_304 key, boolean pressed) {
        if (pressed) {
            this.handleKeyDown(key);
        }
    }

    void handleKeyDown(class_304 key);
}
