package com.obretra.bradetix;

/**
 * A part's pose values: position offset, rotation, scale and the two visibility flags.
 */
public class ModelPartBase {
    public final String name;

    /**
     * Every number, scale included, starts at 0 and both flags start false until a caller sets
     * them.
     */
    public float posX;
    public float posY;
    public float posZ;

    public float rotX;
    public float rotY;
    public float rotZ;

    public float scaleX;
    public float scaleY;
    public float scaleZ;

    public boolean partVisible;
    public boolean altVisible;

    public ModelPartBase(String name) {
        this.name = name;
    }
}
