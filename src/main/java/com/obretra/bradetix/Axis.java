/*
 * Names the three coordinate axes as enum constants.
 */
package com.obretra.bradetix;

public enum Axis {
   X,
   Y,
   Z
}
