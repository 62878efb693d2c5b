/*
 * Toggle widget of height 12 that takes its texture from roulette.png and draws its label 14 units
 * right of its x position and 2 below its y position. A click flips the inherited toggled flag and
 * reports the new state to onToggle.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class RouletteCheckbox extends ToggleButton {

    private static final class_2960 TEXTURE = class_2960.method_60655("yes_steve_model", "texture/roulette.png");

    private final Consumer<Boolean> onToggle;

    private final class_2561 label;

    public RouletteCheckbox(int x, int y, int width, class_2561 component, Consumer<Boolean> onToggle) {
        super(x, y, width, 12, false);
        this.label = component;
        this.onToggle = onToggle;

        setTextureRegion(0, 0, 128, 12, TEXTURE);
    }

    /**
     * Uses a default width of 115.
     */
    public RouletteCheckbox(int x, int y, class_2561 component, Consumer<Boolean> onToggle) {
        this(x, y, 115, component, onToggle);
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float deltaTick) {

        super.method_48579(guiGraphics, mouseX, mouseY, deltaTick);

        class_327 font = class_310.method_1551().field_1772;
        guiGraphics.method_51439(font, label, method_46426() + 14, method_46427() + 2, -0x1, false);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // The callback receives the state after the flip, so a click on an unticked box passes
        // true.
        toggled = !toggled;
        onToggle.accept(toggled);
    }
}
