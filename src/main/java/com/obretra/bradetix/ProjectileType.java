/*
 * Enumeration whose only constant is ARROW.
 */
package com.obretra.bradetix;

public enum ProjectileType {
    ARROW;
}
