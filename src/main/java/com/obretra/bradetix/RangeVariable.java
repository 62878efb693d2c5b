/*
 * Variable of type "range" that adds a minimum, a default and a maximum to the id, core key and
 * key held by QuadString.
 */
package com.obretra.bradetix;

public class RangeVariable extends QuadString {

    public static final String TYPE = "range";

    private final double min;

    private final double defaultValue;

    private final double max;

    public RangeVariable(String id, String coreKey, String key, double min, double defaultValue, double max) {
        // The type passed up is always TYPE, so every instance reports "range".
        super(TYPE, id, coreKey, key);
        this.min = min;
        this.defaultValue = defaultValue;
        this.max = max;
    }

    public double getMin() {
        return this.min;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }

    public double getMax() {
        return this.max;
    }
}
