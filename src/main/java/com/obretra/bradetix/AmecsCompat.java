/*
 * Detects whether the Amecs mod is present and supplies a key-binding factory that builds Amecs
 * bindings from a KeyBindingBuilder. detectAmecs stores the loader's answer in a static flag that
 * isAmecsLoaded reports, and the flag reads false until detectAmecs has run. Each binding made by
 * the factory wraps the builder's three modifier flags in a KeyModifiers and forwards every press
 * change to the builder's change handler.
 */
package com.obretra.bradetix;

import de.siphalor.amecs.api.AmecsKeyBinding;
import de.siphalor.amecs.api.KeyModifiers;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class AmecsCompat {
    private static final String MOD_ID = "amecs";
    private static boolean amecsLoaded = false;

    public static void detectAmecs() {
        amecsLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isAmecsLoaded() {
        return amecsLoaded;
    }

    public static KeyBindingFactory createFactory() {
        return new AmecsBindingFactory();
    }

    private static class AmecsBindingFactory implements KeyBindingFactory {
        @Override
        public class_304 build(KeyBindingBuilder builder) {
            return new AmecsBinding(builder.getName(),
                    builder.getInputType(),
                    builder.getKeyCode(),
                    builder.getCategory(),
                    new KeyModifiers(builder.hasShift(),
                            builder.hasRepeat(),
                            builder.hasToggle()),
                    builder.getOnChange());
        }
    }

    private static class AmecsBinding extends AmecsKeyBinding {
        private final KeyBindingHandler handler;

        public AmecsBinding(String name, class_3675.class_307 inputType, int keyCode, String category, KeyModifiers modifiers, KeyBindingHandler handler) {
            super(name, inputType, keyCode, category, modifiers);
            this.handler = handler;
        }

        /**
         * Runs the base state update first, then passes this binding and the new pressed flag to
         * the handler, so the handler sees a binding that is already updated.
         */
        @Override
        public void method_23481(boolean pressed) {
            super.method_23481(pressed);
            this.handler.handle(this, pressed);
        }
    }
}
