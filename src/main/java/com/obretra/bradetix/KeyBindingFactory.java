/*
 * Builds a key binding from a KeyBindingBuilder. EMPTY always returns null, so callers must handle
 * having no binding.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;

import org.jetbrains.annotations.Nullable;

public interface KeyBindingFactory {
   @Nullable
   class_304 build(KeyBindingBuilder builder);

   KeyBindingFactory EMPTY = builder -> null;

}
