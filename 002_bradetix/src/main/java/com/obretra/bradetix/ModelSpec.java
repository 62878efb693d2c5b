/*
 * Stores a named specification with weight, scale, offset and limit numbers plus an array of
 * values.
 */
package com.obretra.bradetix;

public class ModelSpec {

    private final String name;

    private final double weight;

    private final double scale;

    private final double offset;

    private final double limit;

    private final double[] values;

    public ModelSpec(String name, double weight, double scale, double offset, double limit, double[] values) {
        this.name = name;
        this.weight = weight;
        this.scale = scale;
        this.offset = offset;
        this.limit = limit;
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The numeric getters box their primitive fields, so they return Double objects that are never
     * null.
     */
    public Double getWeight() {
        return this.weight;
    }

    public Double getScale() {
        return this.scale;
    }

    public Double getOffset() {
        return this.offset;
    }

    public Double getLimit() {
        return this.limit;
    }

    /**
     * Returns the same array the constructor received, so changes made through either reference
     * are seen by both.
     */
    public double[] getValues() {
        return this.values;
    }
}
