/*
 * Mutable holder for three float offsets along X, Y and Z.
 */
package com.obretra.bradetix;

public class Vector3 {

    public float offsetX;
    public float offsetY;
    public float offsetZ;
}
