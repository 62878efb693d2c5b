/*
 * Holder for two model instances plus lookup maps keyed by name and by ModelKind; it is filled
 * once in the constructor and only read afterwards.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

public class ModelBundle {
    private final ModelInstance primaryModel;

    private final ModelInstance secondaryModel;

    private final Map<String, NameEntry> nameMap;

    private final Map<ModelKind, ModelPair> keyMap;

    public ModelBundle(ModelInstance[] models, Map<String, NameEntry> nameMap, Map<ModelKind, ModelPair> keyMap) {
        // Only indexes 0 and 1 are read, so a shorter array throws ArrayIndexOutOfBoundsException.
        this.primaryModel = models[0];
        this.secondaryModel = models[1];
        // Both maps are copied and wrapped as unmodifiable, so later changes to the caller's maps
        // don't show through. keyMap is a reference map, which means ModelKind keys are matched by
        // identity.
        this.nameMap = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(nameMap));
        this.keyMap = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(keyMap));
    }

    public ModelInstance getPrimaryModel() {
        return this.primaryModel;
    }

    public ModelInstance getSecondaryModel() {
        return this.secondaryModel;
    }

    public Map<String, NameEntry> getNameMap() {
        return this.nameMap;
    }

    public Map<ModelKind, ModelPair> getKeyMap() {
        return this.keyMap;
    }
}
