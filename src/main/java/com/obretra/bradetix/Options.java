/*
 * Holds one global mutable enabled flag, true by default, stored as a plain static field with no
 * synchronization.
 */
package com.obretra.bradetix;

public final class Options {
    public static boolean enabled = true;
}
