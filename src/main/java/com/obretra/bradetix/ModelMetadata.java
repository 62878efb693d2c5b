/*
 * Immutable description of a model. The constructor turns the tag array into an unmodifiable hash
 * set, the grouped-tag map into an unmodifiable map of unmodifiable sets, and the file array into
 * an unmodifiable list, so callers cannot change them through the getters. Settings and the two
 * flags are stored as given.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ModelMetadata {
    private final String name;
    private final Set<String> tags;
    private final Map<String, Set<String>> groupedTags;
    private final List<String> files;
    private final ModelSettings settings;
    private final boolean shared;
    private final boolean lazy;

    public ModelMetadata(String name, String[] tags, Map<String, String[]> groupedTags, String[] files, ModelSettings settings, boolean shared, boolean lazy) {
        this.name = name;
        // Duplicate tags collapse into one entry and their order is not kept; a null array fails
        // here.
        this.tags = ObjectSets.unmodifiable(new ObjectOpenHashSet<>(tags));
        // Each group keeps its key and gets its own set, so ["a","a","b"] under one key becomes a
        // two-element set.
        this.groupedTags = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap<>(
                groupedTags.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                        stringEntry -> ObjectSets.unmodifiable(new ObjectOpenHashSet<>(stringEntry.getValue())))
                )));
        // Unlike the tags, the files keep their order and any duplicates.
        this.files = ObjectLists.unmodifiable(ObjectArrayList.of(files));
        this.settings = settings;
        this.shared = shared;
        this.lazy = lazy;
    }

    public String getName() {
        return this.name;
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public Map<String, Set<String>> getGroupedTags() {
        return this.groupedTags;
    }

    public List<String> getFiles() {
        return this.files;
    }

    public ModelSettings getSettings() {
        return this.settings;
    }

    public boolean isShared() {
        return this.shared;
    }

    public boolean isLazy() {
        return this.lazy;
    }
}
