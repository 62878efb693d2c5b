package com.obretra.bradetix;

/**
 * Values kept per key id; reading a key that was never written gives null.
 */
public interface TimerSet {
    Object getIndexed(int id);

    void setIndexed(int id, Object value);
}
