/*
 * Read-only description of a model: its name, tags, named tag groups, aliases, kind and two render
 * flags. The constructor turns the raw arrays it receives into unmodifiable fastutil collections,
 * and the getters hand out those views directly, so callers can read them but not change them
 * through them.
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

public class ModelDefinition {
    private final String modelName;

    private final Set<String> tags;

    private final Map<String, Set<String>> groups;

    private final List<String> aliases;

    private final ModelKind kind;

    private final boolean renderHead;

    private final boolean renderArms;

    /**
     * Tags and each group's values become hash sets, so duplicates collapse and order is lost,
     * e.g. tags {"a","b","a"} give a set of size 2; aliases stay a list that keeps order and
     * duplicates. The outer groups map is rebuilt as an unmodifiable hash map too.
     */
    public ModelDefinition(String modelName, String[] tags, Map<String, String[]> groups, String[] aliases, ModelKind kind, boolean renderHead, boolean renderArms) {
        this.modelName = modelName;
        this.tags = ObjectSets.unmodifiable(new ObjectOpenHashSet<>(tags));
        this.groups = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap((Map) groups.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> ObjectSets.unmodifiable(new ObjectOpenHashSet<>((String[]) e.getValue()))))));
        this.aliases = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.of(aliases));
        this.kind = kind;
        this.renderHead = renderHead;
        this.renderArms = renderArms;
    }

    public String getModelName() {
        return this.modelName;
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public Map<String, Set<String>> getGroups() {
        return this.groups;
    }

    public List<String> getAliases() {
        return this.aliases;
    }

    public ModelKind getKind() {
        return this.kind;
    }

    public boolean isRenderHead() {
        return this.renderHead;
    }

    public boolean isRenderArms() {
        return this.renderArms;
    }
}
