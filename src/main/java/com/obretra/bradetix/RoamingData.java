/*
 * Names and float values for one store version; RoamingStore.put fills values, and the snapshot is
 * sent as a whole.
 */
package com.obretra.bradetix;

import java.util.concurrent.ConcurrentHashMap;

public class RoamingData {
    public final int version;

    public final ConcurrentHashMap<String, Float> values = new ConcurrentHashMap<>();

    public RoamingData(int version) {
        this.version = version;
    }
}
