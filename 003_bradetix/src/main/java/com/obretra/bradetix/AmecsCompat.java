/*
 * Detects whether the amecs mod is present and supplies a key binding factory whose bindings are
 * amecs AmecsKeyBinding instances, with shift, control and alt modifiers taken from a
 * KeyBindingBuilder. Call detectAmecs before reading isAmecsLoaded, because the flag stays false
 * until then. Each binding the factory builds passes its press-state changes on to the builder's
 * handler.
 */
package com.obretra.bradetix;

import de.siphalor.amecs.api.AmecsKeyBinding;
import de.siphalor.amecs.api.KeyModifiers;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class AmecsCompat {
    private static final String MOD_ID = "amecs";
    /**
     * Cached result of the mod-loaded check; it is false until detectAmecs runs.
     */
    private static boolean amecsLoaded;

    private static class AmecsKeyBindingFactory implements KeyBindingFactory {
        @Override
        public class_304 build(KeyBindingBuilder builder) {
            return new ModifiableKeyBinding(
                builder.getTranslationKey(),
                builder.getType(),
                builder.getKeyCode(),
                builder.getCategory(),
                new KeyModifiers(builder.isShift(), builder.isControl(), builder.isAlt()),
                builder.getHandler()
            );
        }
    }

    private static class ModifiableKeyBinding extends AmecsKeyBinding {
        private final KeyPressHandler handler;

        public ModifiableKeyBinding(
            String translationKey,
            class_3675.class_307 type,
            int keyCode,
            String category,
            KeyModifiers modifiers,
            KeyPressHandler handler
        ) {
            super(translationKey, type, keyCode, category, modifiers);
            this.handler = handler;
        }

        @Override
        public void method_23481(boolean pressed) {
            super.method_23481(pressed);
            // The superclass handles the state change first, and then the handler gets this
            // binding and the same pressed flag.
            handler.handle(this, pressed);
        }
    }

    public static void detectAmecs() {
        amecsLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isAmecsLoaded() {
        return amecsLoaded;
    }

    public static KeyBindingFactory createBindingFactory() {
        return new AmecsKeyBindingFactory();
    }
}
