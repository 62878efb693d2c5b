/*
 * Builds key bindings with chained setters that collect a name, category, input type, key code,
 * flag bits and a change handler. build() asks each registered factory in list order and returns
 * the first non-null result. If no factory returns one, it falls back to a binding subclass that
 * forwards every press-state change to the handler. That fallback receives the name, input type,
 * key code, category and handler.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import com.google.common.collect.Lists;

public class KeyBindingBuilder {

    public static final int FLAG_NONE = 0;

    public static final int FLAG_REPEAT = 1;

    public static final int FLAG_TOGGLE = 2;

    public static final int FLAG_SHIFT = 4;

    public static final String DEFAULT_CATEGORY = "key.category.yes_steve_model";

    /**
     * Shared by all builders and static, so a factory added here affects every later build();
     * earlier entries take precedence.
     */
    static final List<KeyBindingFactory> KEY_BUILDER_FACTORIES = Lists.newArrayList();

    private final String name;

    private String category = DEFAULT_CATEGORY;

    private class_3675.class_307 inputType = class_3675.class_307.field_1668;

    /**
     * Stays -1 unless setKeyCode is called.
     */
    private int keyCode = -1;

    private int flags = FLAG_NONE;

    /**
     * The default handler does nothing, so the fallback binding can call its callback without a
     * null check.
     */
    private KeyBindingHandler onChange = (binding, pressed) -> {
    };

    public KeyBindingBuilder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public KeyBindingBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public class_3675.class_307 getInputType() {
        return inputType;
    }

    public KeyBindingBuilder setInputType(class_3675.class_307 inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public KeyBindingBuilder setKeyCode(int i) {
        this.keyCode = i;
        return this;
    }

    public KeyBindingHandler getOnChange() {
        return onChange;
    }

    public KeyBindingBuilder setOnChange(KeyBindingHandler keyPressHandler) {
        this.onChange = keyPressHandler;
        return this;
    }

    /**
     * The assignment shows a KeyPressHandler is a KeyBindingHandler, so this replaces any handler
     * set earlier, exactly like setOnChange.
     */
    public KeyBindingBuilder setOnChangeListener(KeyPressHandler keyPressHandler) {
        this.onChange = keyPressHandler;
        return this;
    }

    /**
     * Replaces every bit, while the with methods OR one bit in; e.g.
     * setFlags(FLAG_SHIFT).withRepeat() leaves 4 | 1 = 5, so hasShift and hasRepeat are true and
     * hasToggle is false.
     */
    public KeyBindingBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public KeyBindingBuilder withShift() {
        this.flags |= FLAG_SHIFT;
        return this;
    }

    public KeyBindingBuilder withRepeat() {
        this.flags |= FLAG_REPEAT;
        return this;
    }

    public KeyBindingBuilder withToggle() {
        this.flags |= FLAG_TOGGLE;
        return this;
    }

    public boolean hasToggle() {
        // Masks out one bit and compares it to that bit, so other set bits do not affect the
        // result.
        return (this.flags & FLAG_TOGGLE) == FLAG_TOGGLE;
    }

    public boolean hasShift() {
        return (this.flags & FLAG_SHIFT) == FLAG_SHIFT;
    }

    public boolean hasRepeat() {
        return (this.flags & FLAG_REPEAT) == FLAG_REPEAT;
    }

    public class_304 build() {
        // A factory declines by returning null; with an empty list or all factories declining, the
        // loop ends and the fallback below is used.
        for (KeyBindingFactory factory : KEY_BUILDER_FACTORIES) {
            class_304 result = factory.build(this);
            if (result != null) {
                return result;
            }
        }
        return new NotifyingKeyBinding(name, inputType, keyCode, category, onChange);
    }

    private static class NotifyingKeyBinding extends class_304 {
        private final KeyBindingHandler callback;

        public NotifyingKeyBinding(String name, class_3675.class_307 inputType, int keyCode, String category, KeyBindingHandler keyPressHandler) {
            super(name, inputType, keyCode, category);
            this.callback = keyPressHandler;
        }

        @Override
        public void method_23481(boolean pressed) {
            // The callback runs after the superclass method returns, receiving this binding and
            // the same pressed value.
            super.method_23481(pressed);
            this.callback.handle(this, pressed);
        }

        public int compareTo(class_304 object) {
            return super.method_1430(object);
        }

    }
}
