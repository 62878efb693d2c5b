/*
 * Enumerates three constants, X, Y and Z, in that declaration order.
 */
package com.obretra.bradetix;

public enum Axis2 {
    X,
    Y,
    Z;
}
