/*
 * Mirrors the Amecs bridge for the mkb mod. detectMkb records in a static flag whether the mod is
 * loaded, and the flag reads false until detectMkb runs. The factory builds plain class_304
 * bindings that register a single mkb key modifier and forward press changes to the builder's
 * handler.
 */
package com.obretra.bradetix;

import committee.nova.mkb.api.IKeyBinding;
import committee.nova.mkb.keybinding.KeyModifier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class MkbCompat {
    private static final String MOD_ID = "mkb";
    private static boolean mkbLoaded = false;

    public static void detectMkb() {
        mkbLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isMkbLoaded() {
        return mkbLoaded;
    }

    public static KeyBindingFactory createFactory() {
        return new MkbBindingFactory();
    }

    private static class MkbBindingFactory implements KeyBindingFactory {
        @Override
        public class_304 build(KeyBindingBuilder builder) {
            return new MkbBinding(builder.getName(),
                    builder.getInputType(),
                    builder.getKeyCode(),
                    builder.getCategory(),
                    toKeyModifier(builder),
                    builder.getOnChange());
        }

        /**
         * Returns exactly one modifier: the flags are checked in a fixed order and the first one
         * set wins, so any later flags are ignored.
         */
        private static KeyModifier toKeyModifier(KeyBindingBuilder builder) {
            if (builder.hasShift()) {
                return KeyModifier.ALT;
            }
            if (builder.hasRepeat()) {
                return KeyModifier.CONTROL;
            }
            if (builder.hasToggle()) {
                return KeyModifier.SHIFT;
            }
            return KeyModifier.NONE;
        }
    }

    private static class MkbBinding extends class_304 {
        private final KeyBindingHandler handler;

        public MkbBinding(String name, class_3675.class_307 inputType, int keyCode, String category,
                          KeyModifier keymodifier, KeyBindingHandler handler) {
            super(name, inputType, keyCode, category);
            // After the base constructor, the object is cast to IKeyBinding to store the modifier
            // together with the key from method_1429; the cast throws ClassCastException unless
            // the runtime class implements that interface.
            this.handler = handler;
            ((IKeyBinding) this).setKeyModifierAndCode(keymodifier, method_1429());
        }

        @Override
        public void method_23481(boolean pressed) {
            super.method_23481(pressed);
            this.handler.handle(this, pressed);
        }

        /**
         * Delegates the ordering to method_1430.
         */
        public int compareTo(class_304 o) {
            return super.method_1430(o);
        }
    }
}
