package com.obretra.bradetix;

/**
 * Values keyed by registry id that scripts read and write, with a copy for handing on.
 */
public interface RoamingView {
    /**
     * RoamingMap returns null for a missing id, and RoamingStore returns 0.0.
     */
    Object get(int id);

    void put(int id, Object value);

    RoamingView copy();
}
