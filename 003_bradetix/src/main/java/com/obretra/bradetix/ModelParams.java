/*
 * Holder of a model's name, width, height, depth, scale and an extra array of values, all set once
 * in the constructor.
 */
package com.obretra.bradetix;

public class ModelParams {
    private final String name;
    private final double width;
    private final double height;
    private final double depth;
    private final double scale;
    private final double[] values;

    /**
     * Arguments map in order to name, width, height, depth, scale and values. The array is stored
     * as given.
     */
    public ModelParams(String str, double d, double d2, double d3, double d4, double[] dArr) {
        this.name = str;
        this.width = d;
        this.height = d2;
        this.depth = d3;
        this.scale = d4;
        this.values = dArr;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The dimension getters box the stored primitives into Double objects.
     */
    public Double getWidth() {
        return Double.valueOf(this.width);
    }

    public Double getHeight() {
        return Double.valueOf(this.height);
    }

    public Double getDepth() {
        return Double.valueOf(this.depth);
    }

    public Double getScale() {
        return Double.valueOf(this.scale);
    }

    /**
     * Returns the stored array itself, so changes the caller makes are seen through this object.
     */
    public double[] getValues() {
        return this.values;
    }
}
