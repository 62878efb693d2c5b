/*
 * Records at start-up whether the mod with id "mkb" is loaded, and builds key bindings through a
 * factory that turns a KeyBindingContext into a class_304 subclass carrying one key modifier and a
 * handler. The flag is false until init runs, so isMkbLoaded gives a real answer only after init.
 * Each binding built this way forwards every state change to its handler after the base class has
 * handled it.
 */
package com.obretra.bradetix;

import committee.nova.mkb.api.IKeyBinding;
import committee.nova.mkb.keybinding.KeyModifier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeyBindingCompat {
    private static final String MOD_ID = "mkb";

    /**
     * Static booleans default to false, so this reads false until init assigns it.
     */
    private static boolean mkbLoaded;

    public static void init() {
        mkbLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isMkbLoaded() {
        return mkbLoaded;
    }

    public static KeyBindingFactory createFactory() {
        return new KeyBindingFactoryImpl();
    }

    private static class KeyBindingFactoryImpl implements KeyBindingFactory {
        @Override
        public class_304 build(KeyBindingContext context) {
            return new ModKeyBinding(
                    context.getName(),
                    context.getCategory(),
                    context.getKeyCode(),
                    context.getCategoryName(),
                    getModifier(context),
                    context.getHandler()
            );
        }

        /**
         * Only one modifier is kept, tested in the order ALT, CONTROL, SHIFT: a context with both
         * ctrl and shift down gives CONTROL, and one with none down gives NONE.
         */
        private static KeyModifier getModifier(KeyBindingContext context) {
            if (context.isAltDown()) {
                return KeyModifier.ALT;
            }
            if (context.isCtrlDown()) {
                return KeyModifier.CONTROL;
            }
            if (context.isShiftDown()) {
                return KeyModifier.SHIFT;
            }
            return KeyModifier.NONE;
        }
    }

    private static class ModKeyBinding extends class_304 {
        private final KeyHandler handler;

        public ModKeyBinding(
                String name,
                class_3675.class_307 type,
                int keyCode,
                String category,
                KeyModifier modifier,
                KeyHandler handler
        ) {
            super(name, type, keyCode, category);

            // The key code is read back with method_1429 after the super constructor has stored
            // it, so the modifier is paired with the same key the base class holds.
            this.handler = handler;
            ((IKeyBinding) this).setKeyModifierAndCode(modifier, method_1429());
        }

        @Override
        public void method_23481(boolean status) {
            // The base update runs first, so the handler sees the binding after its state has
            // already changed.
            super.method_23481(status);
            this.handler.handle(this, status);
        }

        /**
         * Ordering is delegated to method_1430; passing an object that is not a class_304 throws
         * ClassCastException.
         */
        public int compareTo(Object o) {
            return super.method_1430((class_304) o);
        }
    }
}
