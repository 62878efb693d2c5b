/*
 * Wraps a string-keyed map of animation data so that it cannot be changed through this object.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ImmutableRegistryMap {

    private final Map<String, AnimationData> map;

    public ImmutableRegistryMap(Map<String, AnimationData> map) {
        // Copying first means later edits to the caller's map are not seen, and the wrapper
        // rejects writes made through getMap.
        this.map = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(map));
    }

    public Map<String, AnimationData> getMap() {
        return this.map;
    }
}
