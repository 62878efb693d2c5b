package com.obretra.bradetix;

import java.text.DecimalFormat;

import net.minecraft.client.gui.widget.AbstractSlider;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/**
 * Slider whose stored position is a 0..1 fraction; the real value is mapped onto
 * minValue..maxValue, which may be reversed.
 */
public class OptionSlider extends AbstractSlider {
    protected ITextComponent prefix;
    protected ITextComponent suffix;
    protected double minValue;
    protected double maxValue;
    protected double step;
    protected boolean showText;
    private final DecimalFormat fmt;

    public OptionSlider(int x, int y, int width, int height, ITextComponent prefix, ITextComponent suffix, double minValue, double maxValue, double current, double step, int precision, boolean showText) {
        super(x, y, width, height, StringTextComponent.field_240750_d_, 0.0D);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Negative steps are treated as their magnitude.
        this.step = Math.abs(step);
        // With minValue equal to maxValue this divides by zero.
        this.field_230683_b_ = snapValue((current - minValue) / (maxValue - minValue));
        this.showText = showText;
        // Step 0 means continuous; the format shows up to 4 decimals, e.g. precision 2 gives
        // "0.00".
        if (this.step == 0.0D) {
            int realPrecision = Math.min(precision, 4);
            StringBuilder stringBuilder = new StringBuilder("0");
            if (realPrecision > 0)
                stringBuilder.append('.');
            while (realPrecision-- > 0)
                stringBuilder.append('0');
            this.fmt = new DecimalFormat(stringBuilder.toString());
        } else if (MathHelper.func_219806_b(this.step, Math.floor(this.step))) {
            this.fmt = new DecimalFormat("0");
        } else {
            // Decimal steps copy their digit layout, e.g. step 0.25 gives pattern "0.00".
            this.fmt = new DecimalFormat(Double.toString(this.step).replaceAll("\\d", "0"));
        }
        updateMessage();
    }

    public OptionSlider(int x, int y, int width, int height, ITextComponent prefix, ITextComponent suffix, double minValue, double maxValue, double current, boolean showText) {
        this(x, y, width, height, prefix, suffix, minValue, maxValue, current, 1.0D, 0, showText);
    }

    public double getValue() {
        return this.minValue + this.field_230683_b_ * (this.maxValue - this.minValue);
    }

    public long getRoundedValue() {
        return Math.round(getValue());
    }

    public int getIntValue() {
        return (int)getRoundedValue();
    }

    public void setValue(double newValue) {
        this.field_230683_b_ = snapValue((newValue - this.minValue) / (this.maxValue - this.minValue));
        updateMessage();
    }

    public String getFormattedValue() {
        return this.fmt.format(getValue());
    }

    @Override
    public void func_230982_a_(double v, double v1) {
        setValueFromPosition(v);
    }

    @Override
    protected void func_230983_a_(double v, double v1, double v2, double v3) {
        super.func_230983_a_(v, v1, v2, v3);
        setValueFromPosition(v);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int i, int i2) {
        // Key codes 263 and 262 are the GLFW left and right arrow keys.
        boolean decrease = (keyCode == 263);
        if (decrease || keyCode == 262) {
            // On a reversed range the arrows are swapped so left still moves visually left.
            if (this.minValue > this.maxValue)
                decrease = !decrease;
            float offset = decrease ? -1.0F : 1.0F;
            if (this.step <= 0.0D) {
                // Continuous mode moves one pixel of the track, which is the width minus the
                // 4-pixel inset on each side.
                applyValue(this.field_230683_b_ + (offset / (this.field_230688_j_ - 8)));
            } else {
                setValue(getValue() + offset * this.step);
            }
        }
        // Always returns false, so the key event is not reported as consumed.
        return false;
    }

    private void setValueFromPosition(double offset) {
        // The cursor x is made relative to the track, which starts 4 pixels in and is width minus
        // 8 wide.
        applyValue((offset - (this.field_230690_l_ + 4)) / (this.field_230688_j_ - 8));
    }

    private void applyValue(double value) {
        double oldValue = this.field_230683_b_;
        this.field_230683_b_ = snapValue(value);
        // The change hook only fires when the snapped position actually moved.
        if (!MathHelper.func_219806_b(oldValue, this.field_230683_b_))
            func_230972_a_();
        updateMessage();
    }

    /**
     * Rounds to a multiple of step in value space, clamps into range, then maps back to 0..1. E.g.
     * range 0..10, step 3, fraction 0.5 gives 5, rounded to 6, then 0.6.
     */
    private double snapValue(double value) {
        if (this.step <= 0.0D)
            return MathHelper.func_151237_a(value, 0.0D, 1.0D);
        double d0 = this.minValue + MathHelper.func_151237_a(value, 0.0D, 1.0D) * (this.maxValue - this.minValue);
        d0 = this.step * Math.round(d0 / this.step);
        // The clamp bounds are ordered low to high, so reversed ranges swap them.
        return (this.minValue > this.maxValue) ? remapRange(MathHelper.func_151237_a(d0, this.maxValue, this.minValue), this.minValue, this.maxValue, 0.0D, 1.0D) : remapRange(
                MathHelper.func_151237_a(d0, this.minValue, this.maxValue), this.minValue, this.maxValue, 0.0D, 1.0D);
    }

    @Override
    protected void func_230979_b_() {
        if (this.showText) {
            func_238482_a_(new StringTextComponent("")
                    .func_230529_a_(this.prefix)
                    .func_240702_b_(getFormattedValue())
                    .func_230529_a_(this.suffix));
        } else {
            func_238482_a_(StringTextComponent.field_240750_d_);
        }
    }

    @Override
    protected void func_230972_a_() {}

    /**
     * Clamps to the clamp bounds, then linearly maps that span onto the mapped bounds.
     */
    public static double remapRange(double value, double clampLow, double clampHigh, double mappedLow, double mappedHigh) {
        return MathHelper.func_219803_d(MathHelper.func_233020_c_(value, clampLow, clampHigh), mappedLow, mappedHigh);
    }
}
