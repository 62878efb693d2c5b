/*
 * A named, read-only map of ModelEntry objects keyed by string. The constructor copies the
 * caller's map into a fastutil hash map and wraps the copy as unmodifiable. Later changes to the
 * caller's map therefore do not show through.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ModelVariable {

    private final String name;
    private final Map<String, ModelEntry> entries;

    public ModelVariable(String name, Map<String, ModelEntry> entries) {
        this.name = name;
        // 拷贝后创建一个防御性的、不可修改的视图
        this.entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(entries));
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same unmodifiable view on every call. Attempts to change it through put or
     * remove throw UnsupportedOperationException.
     */
    public Map<String, ModelEntry> getEntries() {
        return entries;
    }
}
