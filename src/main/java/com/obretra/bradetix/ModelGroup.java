/*
 * Holds a named, read-only set of PoseTemplate children keyed by name; the constructor copies the
 * given map, so later changes to the caller's map do not reach this group.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ModelGroup {
    private final String name;
    private final Map<String, PoseTemplate> children;

    public ModelGroup(String name, Map<String, PoseTemplate> map) {
        this.name = name;
        children = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap(map));
    }

    public String getName() {
        return name;
    }

    public Map<String, PoseTemplate> getChildren() {
        return children;
    }
}
