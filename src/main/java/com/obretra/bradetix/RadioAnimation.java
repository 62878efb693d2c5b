/*
 * Named animation entry whose kind is always the radio tag; it carries a string-to-string option
 * list along with its name, type and animation.
 */
package com.obretra.bradetix;

public class RadioAnimation extends QuadString {
    public static final String TYPE = "radio";
    private final ModelSlotList<String, String> options;

    public RadioAnimation(String name, String type, String animation, ModelSlotList<String, String> options) {
        super(TYPE, name, type, animation);
        this.options = options;
    }

    public ModelSlotList<String, String> getOptions() {
        return this.options;
    }
}
