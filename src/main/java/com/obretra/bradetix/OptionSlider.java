/*
 * Slider widget over a numeric range, which may be reversed with min above max. field_22753 holds
 * a normalised 0..1 position, and getValue maps it back into the range. Clicks, drags and arrow
 * keys all go through applyValue, which snaps the position, fires the change hook and rebuilds the
 * label.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;

public class OptionSlider extends class_357 {
    protected class_2561 prefix;
    protected class_2561 suffix;
    protected double minValue;
    protected double maxValue;
    protected double step;
    protected boolean showText;
    private final DecimalFormat fmt;

    /**
     * The step is stored as its absolute value. A zero step moves freely and shows precision
     * digits; any other step snaps values to multiples of it.
     */
    public OptionSlider(int x, int y, int width, int height, class_2561 prefix, class_2561 suffix, double minValue, double maxValue, double current, double step, int precision, boolean showText) {
        super(x, y, width, height, class_2561.method_43473(), 0.0D);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = Math.abs(step);
        // This must come after min, max and step are set, because snapValue reads them;
        // method_25346 runs last because it formats through fmt.
        this.field_22753 = snapValue((current - minValue) / (maxValue - minValue));
        this.showText = showText;
        // For step 0, precision 2 gives the pattern "0.00", and precision 0 or below gives "0";
        // more than four digits is capped at four.
        if (this.step == 0.0D) {
            int realPrecision = Math.min(precision, 4);
            StringBuilder stringBuilder = new StringBuilder("0");
            if (realPrecision > 0)
                stringBuilder.append('.');
            while (realPrecision-- > 0)
                stringBuilder.append('0');
            this.fmt = new DecimalFormat(stringBuilder.toString());
        } else if (class_3532.method_20390(this.step, Math.floor(this.step))) {
            this.fmt = new DecimalFormat("0");
        } else {
            // Each digit of the step's decimal text becomes 0, so step 0.25 gives "0.00" and 0.1
            // gives "0.0".
            this.fmt = new DecimalFormat(Double.toString(this.step).replaceAll("\\d", "0"));
        }
        method_25346();
    }

    public OptionSlider(int x, int y, int width, int height, class_2561 prefix, class_2561 suffix, double minValue, double maxValue, double current, boolean showText) {
        this(x, y, width, height, prefix, suffix, minValue, maxValue, current, 1.0D, 0, showText);
    }

    public double getValue() {
        // Position 0 is minValue and position 1 is maxValue even when the range is reversed: min
        // 10, max 0 and position 0.3 give 7.
        return this.minValue + this.field_22753 * (this.maxValue - this.minValue);
    }

    public long getRoundedValue() {
        return Math.round(getValue());
    }

    public int getIntValue() {
        return (int)getRoundedValue();
    }

    public void setValue(double newValue) {
        this.field_22753 = snapValue((newValue - this.minValue) / (this.maxValue - this.minValue));
        method_25346();
    }

    public String getFormattedValue() {
        return this.fmt.format(getValue());
    }

    @Override
    public void method_25348(double v, double v1) {
        setValueFromPosition(v);
    }

    @Override
    protected void method_25349(double v, double v1, double v2, double v3) {
        super.method_25349(v, v1, v2, v3);
        setValueFromPosition(v);
    }

    @Override
    public boolean method_25404(int keyCode, int i, int i2) {
        // 263 and 262 are the GLFW left and right arrow keys; the method returns false for every
        // key.
        boolean decrease = (keyCode == 263);
        if (decrease || keyCode == 262) {
            // Flipping the direction for a reversed range keeps a stepped left press moving the
            // knob left: min 10, max 0, step 1 and value 5 give (5 + 1 - 10) / -10 = 0.4.
            if (this.minValue > this.maxValue)
                decrease = !decrease;
            float offset = decrease ? -1.0F : 1.0F;
            if (this.step <= 0.0D) {
                applyValue(this.field_22753 + (offset / (this.field_22758 - 8)));
            } else {
                applyValue((getValue() + offset * this.step - this.minValue) / (this.maxValue - this.minValue));
            }
        }
        return false;
    }

    private void setValueFromPosition(double offset) {
        // The click position is offset by x plus 4 pixels and divided by field_22758 - 8.
        applyValue((offset - (this.method_46426() + 4)) / (this.field_22758 - 8));
    }

    private void applyValue(double value) {
        double oldValue = this.field_22753;
        this.field_22753 = snapValue(value);
        if (!class_3532.method_20390(oldValue, this.field_22753))
            method_25344();
        method_25346();
    }

    private double snapValue(double value) {
        if (this.step <= 0.0D)
            return class_3532.method_15350(value, 0.0D, 1.0D);
        // Clamps the position, converts it to a value, rounds to a step multiple and normalises
        // again: min 0, max 1, step 0.25 and input 0.6 give 2.4, which rounds to 2, so 0.5.
        double d0 = this.minValue + class_3532.method_15350(value, 0.0D, 1.0D) * (this.maxValue - this.minValue);
        d0 = this.step * Math.round(d0 / this.step);
        // The range clamp needs ascending bounds, so the reversed case passes maxValue first.
        return (this.minValue > this.maxValue) ? remapRange(class_3532.method_15350(d0, this.maxValue, this.minValue), this.minValue, this.maxValue, 0.0D, 1.0D) : remapRange(
                class_3532.method_15350(d0, this.minValue, this.maxValue), this.minValue, this.maxValue, 0.0D, 1.0D);
    }

    @Override
    protected void method_25346() {
        if (this.showText) {
            method_25355(class_2561.method_43470("")
                    .method_10852(this.prefix)
                    .method_27693(getFormattedValue())
                    .method_10852(this.suffix));
        } else {
            method_25355(class_2561.method_43473());
        }
    }

    @Override
    protected void method_25344() {}

    protected void renderHoverText(class_332 graphics, int mouseX, int mouseY) {}

    /**
     * Maps value linearly from clampLow..clampHigh onto mappedLow..mappedHigh without clamping it;
     * snapValue clamps before calling.
     */
    public static double remapRange(double value, double clampLow, double clampHigh, double mappedLow, double mappedHigh) {
        return class_3532.method_16436((value - clampLow) / (clampHigh - clampLow), mappedLow, mappedHigh);
    }
}
