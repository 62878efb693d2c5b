/*
 * Holds a read-only description of a model: its name, tags, per-layer tags, ordered texture names,
 * a source, and visible and slim flags. The constructor builds every collection once and wraps
 * each one in an unmodifiable fastutil view. The getters return those same views, so callers
 * cannot change the stored tags, layer tags or texture list through them.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectLists;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ModelConfig {
    private final String name;
    private final Set<String> tags;
    private final Map<String, Set<String>> layerTags;
    private final List<String> textureNames;
    private final ModelSource source;
    private final boolean visible;
    private final boolean slim;

    public ModelConfig(String modelName, String[] modelTags, Map<String, String[]> modelLayerTags, String[] textureNames, ModelSource source, boolean visible, boolean slim) {
        this.name = modelName;
        // Tags go into a hash set, so duplicates collapse to one entry and the array order is
        // lost.
        this.tags = ObjectSets.unmodifiable(new ObjectOpenHashSet<>(modelTags));
        // Each layer's tag array becomes its own unmodifiable set, so both the map and every value
        // in it are read-only; keys stay unique because they come from a map's entry set.
        this.layerTags = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap((Map) modelLayerTags.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> ObjectSets.unmodifiable(new ObjectOpenHashSet<>((String[]) entry.getValue()))))));
        // Texture names keep the array's order and any duplicates, so a position in this list can
        // serve as an index.
        this.textureNames = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.of(textureNames));
        this.source = source;
        this.visible = visible;
        this.slim = slim;
    }

    public String getName() {
        return name;
    }

    public Set<String> getTags() {
        return tags;
    }

    public Map<String, Set<String>> getLayerTags() {
        return layerTags;
    }

    public List<String> getTextureNames() {
        return textureNames;
    }

    public ModelSource getSource() {
        return source;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSlim() {
        return slim;
    }
}
