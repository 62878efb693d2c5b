/*
 * Holds a model's name, tags, named groups of strings, ordered items, settings binding and enabled
 * and hidden flags, and never changes after construction. The constructor copies the tag array and
 * each group array into new hash sets. Every collection is then wrapped as unmodifiable, so
 * callers can read them through the getters but cannot modify them there.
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

public class ModelInfo {

    private final String name;

    private final Set<String> tags;

    private final Map<String, Set<String>> groups;

    private final List<String> items;

    private final ExpressionBinding settings;

    private final boolean enabled;

    private final boolean hidden;

    public ModelInfo(String name, String[] tags, Map<String, String[]> groups, String[] items, ExpressionBinding settings, boolean enabled, boolean hidden) {
        this.name = name;
        // Duplicate tags collapse into one entry, and the tags' array order is lost.
        this.tags = ObjectSets.unmodifiable(new ObjectOpenHashSet<>(tags));
        // Each group's array becomes its own unmodifiable set, so duplicates within one group
        // collapse. The resulting map is copied again into a fastutil map before it is wrapped.
        this.groups = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap((Map) groups.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, (entry) -> {
            return ObjectSets.unmodifiable(new ObjectOpenHashSet<>((String[]) entry.getValue()));
        }))));
        // Unlike tags and groups, items go into a list, which keeps their order and any
        // duplicates.
        this.items = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.of(items));
        this.settings = settings;
        this.enabled = enabled;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public Map<String, Set<String>> getGroups() {
        return this.groups;
    }

    public List<String> getItems() {
        return this.items;
    }

    public ExpressionBinding getSettings() {
        return this.settings;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
