/*
 * Slider for a decimal option, 115 by 20. When a value is applied, it builds the text
 * "optionKey=value" and parses it into a Predicate. It runs that on the callback with a null
 * second argument, then sends a ValueUpdate with the text and the callback entity's method_5628()
 * through ModelManager. A parse failure is only logged, so neither step runs. After drawing, it
 * calls method_25352 while method_25367 holds.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_4587;

public class DecimalSliderWidget extends BaseSliderWidget {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#.##");
    
    private final Animatable<?> callback;
    
    private final String optionKey;
    
    public DecimalSliderWidget(int x, int y, class_2561 message, double value, Animatable<?> callback, String optionKey, double min, double max, double step) {
        super(x, y, 115, 20, message, class_2561.method_43473(), max, step, value, min, 0, true);
        this.callback = callback;
        this.optionKey = optionKey;
    }
    
    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        super.method_25359(matrices, mouseX, mouseY, delta);
        if (method_25367()) {
            method_25352(matrices, mouseX, mouseY);
        }
    }
    
    @Override
    protected void method_25344() {
        try {
            // For example, key "scale" and value 1.5 give "scale=1.5".
            String s = this.optionKey + "=" + getValue();
            Predicate predicate = ExpressionParser.parse(s);

            this.callback.executeExpression(predicate, null);
            ModelManager.send(new ValueUpdate(s, callback.getEntity().method_5628()));

        } catch (ParseException e) {
            BradeTix.LOGGER.error(e);
        }
    }

    @Override
    public String getDisplayString() {
        // Pattern "#.##" keeps at most two decimals and drops trailing zeros: 1.234 shows "1.23",
        // 3.0 shows "3".
        return DecimalSliderWidget.VALUE_FORMAT.format(this.getValue());
    }
}
