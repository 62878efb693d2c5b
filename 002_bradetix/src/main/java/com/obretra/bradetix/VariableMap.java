/*
 * Keeps an unmodifiable view over a copy of the given map, so later changes to the source map
 * never show through here.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class VariableMap {

    private final Map<String, ModelVariable> entries;

    public VariableMap(Map<String, ModelVariable> map) {
        this.entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(map));
    }

    public Map<String, ModelVariable> getEntries() {
        return this.entries;
    }
}
