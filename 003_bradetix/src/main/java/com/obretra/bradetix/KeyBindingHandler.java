/*
 * Callback contract receiving a key binding and whether the mouse is grabbed.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;

public interface KeyBindingHandler {
    void handle(class_304 keyBinding, boolean isMouseGrabbed);
}
