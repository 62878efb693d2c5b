package com.obretra.bradetix;

/**
 * Mutable public fields, each 0 until set.
 */
public class Vector3 {
    /** Value on the X-axis of this vector */
    public float x;

    /** Value on the Y-axis of this vector */
    public float y;

    /** Value on the Z-axis of this vector */
    public float z;
}
