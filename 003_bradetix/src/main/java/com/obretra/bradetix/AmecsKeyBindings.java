/*
 * Builds key bindings through the Amecs library, and detectAmecs records whether that mod is
 * loaded so callers can check isAmecsLoaded before choosing this builder. createBuilder's builder
 * copies a KeyBindingSpec's name, type, key code, category and three modifiers into an
 * AmecsKeyBinding subclass, which passes each method_23481 call on to the spec's handler.
 */
package com.obretra.bradetix;

import de.siphalor.amecs.api.AmecsKeyBinding;
import de.siphalor.amecs.api.KeyModifiers;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class AmecsKeyBindings {

    private static final String AMECS_MOD_ID = "amecs";
    /**
     * Stays false until detectAmecs runs, so isAmecsLoaded reports false if it is called first.
     */
    private static boolean amecsLoaded;

    public static void detectAmecs() {
        amecsLoaded = FabricLoader.getInstance().isModLoaded(AMECS_MOD_ID);
    }

    public static boolean isAmecsLoaded() {
        return amecsLoaded;
    }

    public static KeyBindingBuilder createBuilder() {
        return new AmecsKeyBindingBuilder();
    }

    /**
     * Keeps no state, and each build call returns a new wrapper, so building one spec twice gives
     * two separate bindings.
     */
    private static class AmecsKeyBindingBuilder implements KeyBindingBuilder {

        @Override
        public class_304 build(KeyBindingSpec spec) {
            return new AmecsKeyBindingWrapper(
                spec.getName(),
                spec.getType(),
                spec.getKeyCode(),
                spec.getCategory(),
                new KeyModifiers(
                    spec.getFirstModifier(),
                    spec.getSecondModifier(),
                    spec.getThirdModifier()
                ),
                spec.getHandler()
            );
        }
    }

    private static class AmecsKeyBindingWrapper extends AmecsKeyBinding {

        private final KeyBindingHandler handler;

        public AmecsKeyBindingWrapper(
            String name,
            class_3675.class_307 type,
            int keyCode,
            String category,
            KeyModifiers modifiers,
            KeyBindingHandler handler
        ) {
            super(name, type, keyCode, category, modifiers);
            this.handler = handler;
        }

        @Override
        public void method_23481(boolean pressed) {
            // Runs the superclass first so the binding has already taken the new pressed value
            // when the handler receives this binding and the flag.
            super.method_23481(pressed);
            handler.handle(this, pressed);
        }
    }
}
