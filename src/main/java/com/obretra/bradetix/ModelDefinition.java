/*
 * Holds a model's id, title, type pair, layer list and extra properties, all set once by the
 * constructor and read back through getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelDefinition {

    private final String id;

    private final String title;

    private final StringPair type;

    private final List<ModelEntry> layers;

    private final ModelSlotList<String, String> properties;

    public ModelDefinition(String id, String title, StringPair type, ModelEntry[] layers, ModelSlotList<String, String> extra) {
        this.id = id;
        this.title = title;
        this.type = type;
        // The fastutil wrap reuses the given array instead of copying it, so the list blocks
        // changes made through it, but later writes to the array still show through.
        this.layers = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(layers));
        this.properties = extra;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public StringPair getType() {
        return type;
    }

    public List<ModelEntry> getLayers() {
        return layers;
    }

    public ModelSlotList<String, String> getProperties() {
        return properties;
    }
}
