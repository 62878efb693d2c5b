/*
 * Keeps a read-only copy of a string-keyed entry map, so later changes to the caller's map do not
 * show through.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ReadOnlyMapHolder {
    private final Map<String, ModelEntry> entries;

    public ReadOnlyMapHolder(Map<String, ModelEntry> map) {
        this.entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap(map));
    }

    /**
     * Any attempt to change the returned map throws.
     */
    public Map<String, ModelEntry> getEntries() {
        return this.entries;
    }
}
