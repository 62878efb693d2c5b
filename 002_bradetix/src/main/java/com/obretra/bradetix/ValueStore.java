/*
 * Holds a fixed slot number together with a thread-safe map from string keys to float values.
 */
package com.obretra.bradetix;

import java.util.concurrent.ConcurrentHashMap;

public class ValueStore {

    public final int slot;

    public final ConcurrentHashMap<String, Float> values = new ConcurrentHashMap<>();

    public ValueStore(int slot) {
        this.slot = slot;
    }
}
