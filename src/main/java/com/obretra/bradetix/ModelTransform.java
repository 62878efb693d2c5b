/*
 * Holds a named transform, made of a scale, an x/y/z position and a value array, all set once by
 * the constructor and read back through getters.
 */
package com.obretra.bradetix;

public class ModelTransform {

    private final String name;

    private final double scale;

    private final double posX;

    private final double posY;

    private final double posZ;

    private final double[] values;

    public ModelTransform(String name, double scale, double posX, double posY, double posZ, double[] values) {
        this.name = name;
        this.scale = scale;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The numeric getters box the stored primitives into Double objects.
     */
    public Double getScale() {
        return Double.valueOf(this.scale);
    }

    public Double getPosX() {
        return Double.valueOf(this.posX);
    }

    public Double getPosY() {
        return Double.valueOf(this.posY);
    }

    public Double getPosZ() {
        return Double.valueOf(this.posZ);
    }

    /**
     * Returns the very array given to the constructor, so changes to it are seen by every caller.
     */
    public double[] getValues() {
        return this.values;
    }

}
