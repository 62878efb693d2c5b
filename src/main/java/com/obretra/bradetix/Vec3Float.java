/*
 * Deprecated mutable holder of three public float components, with no behavior.
 */
package com.obretra.bradetix;

@Deprecated
public class Vec3Float {
    public float x;
    public float y;
    public float z;
}
