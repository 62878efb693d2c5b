/*
 * Names the three coordinate axes X, Y and Z.
 */
package com.obretra.bradetix;

public enum Axis {
    X,
    Y,
    Z
}
