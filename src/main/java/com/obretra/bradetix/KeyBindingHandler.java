/*
 * Single-method callback that receives a class_304 key mapping and a stateChanged flag.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;

public interface KeyBindingHandler {

    void handle(class_304 keyMapping, boolean stateChanged);
}
