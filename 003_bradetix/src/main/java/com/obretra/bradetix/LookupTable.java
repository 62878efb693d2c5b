/*
 * Holds a read-only map from string keys to AnimationClip values. The caller's map is copied into
 * a new fastutil hash map at construction, so later changes to it do not show here.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class LookupTable {

    private final Map<String, AnimationClip> entries;

    public LookupTable(Map<String, AnimationClip> entries) {
        this.entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(entries));
    }

    public Map<String, AnimationClip> getEntries() {
        return this.entries;
    }
}
