package com.obretra.bradetix;

/**
 * A {@link WeightedEntry} of a string value carrying three additional strings.
 */
public class NamedStringValue extends TimedEvent<String> {

    /**
     * Three extra strings stored next to the weighted value; they are set once and never changed.
     */
    public final String key;

    public final String label;

    public final String path;

    public NamedStringValue(double weight, String value, String key, String label, String path) {
        super(weight, value);
        this.key = key;
        this.label = label;
        this.path = path;
    }
}
