/*
 * Slider widget that shows its value rounded to two decimals and draws hover text while hovered.
 * On each value change it builds a key=value command, parses it into a listener installed on the
 * bound target, then sends the same text over the network when connected.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * 滑块控件
 */
public class NumberSliderWidget extends OptionSlider {

    /**
     * Prints at most two decimals and drops trailing zeros, so 2.0 shows "2" and 1.257 shows
     * "1.26".
     */
    private static final DecimalFormat valueFormat = new DecimalFormat("#.##");

    private final ConditionTarget binding;

    private final String key;

    public NumberSliderWidget(int run_x, int run_y, class_2561 texts, double defaultValue, ConditionTarget binding, String key, double defaultD, double defaultE, double defaultF) {
        super(run_x, run_y, 115, 20, texts, class_2561.method_43473(), defaultE, defaultF, defaultValue, defaultD, 0, true);
        this.binding = binding;
        this.key = key;
    }

    @Override
    public void method_48579(class_332 guiGraphics, int i, int j, float f) {
        super.method_48579(guiGraphics, i, j, f);
        if (method_25367()) {
            renderHoverText(guiGraphics, i, j);
        }
    }

    @Override
    protected void method_25344() {
        try {
            // Key "speed" with value 1.5 yields "speed=1.5".
            String cmd = key + "=" + getValue();
            AnimationListener stateProvider = CommandParser.parse(cmd);
            binding.setAnimationListener(stateProvider, null);
            NetworkHandler.sendIfConnected(new StringPayload(cmd));
        } catch (ExpressionException e) {
            BradeTix.LOGGER.error(e);
        }
    }

    @Override
    public String getFormattedValue() {
        return valueFormat.format(this.getValue());
    }
}
