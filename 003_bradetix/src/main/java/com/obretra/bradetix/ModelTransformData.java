/*
 * Holder for a named transform: three coordinates, a scale and an extra array of values, all set
 * once in the constructor.
 */
package com.obretra.bradetix;

public class ModelTransformData {
    private final String name;
    private final double x;
    private final double y;
    private final double z;
    private final double scale;
    private final double[] values;

    public ModelTransformData(String name, double x, double y, double z, double scale, double[] values) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.scale = scale;
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The coordinate and scale getters box the stored primitive into a Double on each call.
     */
    public Double getX() {
        return this.x;
    }

    public Double getY() {
        return this.y;
    }

    public Double getZ() {
        return this.z;
    }

    public Double getScale() {
        return this.scale;
    }

    /**
     * Returns the same array that was passed to the constructor, not a copy, so a change through
     * either reference is seen by both.
     */
    public double[] getValues() {
        return this.values;
    }
}
