/*
 * Immutable record of a name, four double components and a double array; the component getters box
 * their values as Double.
 */
package com.obretra.bradetix;

public class NamedVector {
    
    private final String name;
    private final double x;
    private final double y;
    private final double z;
    private final double w;
    /**
     * Stored and returned by reference, so a change made through one holder of the array is seen
     * by all.
     */
    private final double[] data;
    
    public NamedVector(String name, double x, double y, double z, double w, double[] data) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        this.data = data;
    }
    
    public String getName() {
        return this.name;
    }
    
    public Double getX() {
        return Double.valueOf(this.x);
    }
    
    public Double getY() {
        return Double.valueOf(this.y);
    }
    
    public Double getZ() {
        return Double.valueOf(this.z);
    }
    
    public Double getW() {
        return Double.valueOf(this.w);
    }
    
    public double[] getData() {
        return this.data;
    }
}
