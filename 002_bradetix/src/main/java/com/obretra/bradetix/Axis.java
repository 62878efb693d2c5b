/*
 * Three axis constants, X, Y and Z, with no other members.
 */
package com.obretra.bradetix;

public enum Axis {
    X,
    Y,
    Z;

    private Axis() {
    }
}
