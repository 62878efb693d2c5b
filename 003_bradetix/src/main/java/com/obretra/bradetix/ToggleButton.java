/*
 * Draws a toggle widget with a text label, and flips its on/off state on each click, handing the
 * new value to a callback.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_361;
import net.minecraft.class_4587;

public class ToggleButton extends class_361 {
    private static final class_2960 TEXTURE = new class_2960("yes_steve_model", "texture/roulette.png");
    private final Consumer<Boolean> callback;
    private final class_2561 message;

    public ToggleButton(int i, int i2, int i3, class_2561 class_2561Var, Consumer<Boolean> consumer) {
        // The height is fixed at 12 and the state starts as false.
        super(i, i2, i3, 12, false);
        this.message = class_2561Var;
        this.callback = consumer;
        method_1962(0, 0, 128, 12, TEXTURE);
    }

    public ToggleButton(int i, int i2, class_2561 class_2561Var, Consumer<Boolean> consumer) {
        // Uses a default width of 115.
        this(i, i2, 115, class_2561Var, consumer);
    }

    @Override
    public void method_25359(class_4587 class_4587Var, int i, int i2, float f) {
        super.method_25359(class_4587Var, i, i2, f);
        // The label is drawn after the base widget, so it sits on top. It is offset 14 pixels
        // right and 2 down from the widget's position.
        method_27535(class_4587Var, class_310.method_1551().field_1772, this.message, this.field_22760 + 14, this.field_22761 + 2, -1);
        if (method_25367()) {
            method_25352(class_4587Var, i, i2);
        }
    }

    @Override
    public void method_25348(double d, double d2) {
        // The click position is ignored. The state flips before the callback runs, so the consumer
        // always gets the new value: the first click sends true.
        this.field_2194 = !this.field_2194;
        this.callback.accept(Boolean.valueOf(this.field_2194));
    }
}
