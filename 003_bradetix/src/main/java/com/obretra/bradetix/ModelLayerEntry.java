/*
 * Read-only record of one model layer: a name, a title, its ModelSpec category, an ordered list of
 * LayerStep values and a string property map, all set once in the constructor and returned by
 * plain getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelLayerEntry {
    private final String name;

    private final String title;

    private final ModelSpec category;

    private final List<LayerStep> steps;

    private final PropertyMap<String, String> properties;

    public ModelLayerEntry(String name, String title, ModelSpec category, LayerStep[] steps, PropertyMap<String, String> paramMap) {
        this.name = name;
        this.title = title;
        this.category = category;
        // getSteps() returns an unmodifiable view in the array's order, so steps can't be added,
        // removed or replaced through it.
        this.steps = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(steps));
        // Stored as given; the getter returns this same map with no read-only wrapper.
        this.properties = paramMap;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public ModelSpec getCategory() {
        return this.category;
    }

    public List<LayerStep> getSteps() {
        return this.steps;
    }

    public PropertyMap<String, String> getProperties() {
        return this.properties;
    }
}
