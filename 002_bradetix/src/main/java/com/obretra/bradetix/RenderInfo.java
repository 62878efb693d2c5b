package com.obretra.bradetix;

/**
 * Slots read and written by integer index.
 */
public interface RenderInfo {
    Object get2(int i);

    void set2(int i, Object obj);
}
