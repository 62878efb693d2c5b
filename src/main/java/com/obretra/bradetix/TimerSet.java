/*
 * Stores and fetches arbitrary values by integer index.
 */
package com.obretra.bradetix;

public interface TimerSet {
    Object getIndexed(int i);

    void setIndexed(int i, Object obj);
}
