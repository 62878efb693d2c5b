/*
 * Slot store that maps integer indexes to arbitrary values, read with get and written with set.
 */
package com.obretra.bradetix;

public interface IndexedStorage {
    Object get(int index);

    void set(int index, Object value);
}
