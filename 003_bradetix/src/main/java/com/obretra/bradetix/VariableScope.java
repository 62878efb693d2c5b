/*
 * Holds named float variables in a concurrent map, tagged with a fixed version number.
 */
package com.obretra.bradetix;

import java.util.concurrent.ConcurrentHashMap;

public class VariableScope {

    public final int version;

    public final ConcurrentHashMap<String, Float> values = new ConcurrentHashMap<>();

    public VariableScope(int version) {
        this.version = version;
    }
}
