/*
 * Immutable holder that pairs a definition and a bundle with an optional parent, a path and a set
 * of names.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ModelMetadata2 {
    /**
     * May be null, and so may getParent's result.
     */
    @Nullable
    private final ModelDefinition parent;
    private final ModelDefinition3 definition;
    private final ModelBundle spec;
    private final Set<String> names;
    private final String path;

    public ModelMetadata2(@Nullable ModelDefinition parent,
                          ModelDefinition3 definition,
                          ModelBundle spec,
                          String[] names,
                          String path) {
        this.parent = parent;
        this.definition = definition;
        this.spec = spec;
        // The names are copied into a hash set and wrapped read-only, so duplicates collapse and
        // callers of getNames cannot modify it. Later changes to the passed array do not show
        // through.
        this.names = ObjectSets.unmodifiable(ObjectOpenHashSet.of(names));
        this.path = path;
    }

    @Nullable
    public ModelDefinition getParent() {
        return parent;
    }

    public ModelDefinition3 getDefinition() {
        return definition;
    }

    public ModelBundle getSpec() {
        return spec;
    }

    public Set<String> getNames() {
        return names;
    }

    public String getPath() {
        return path;
    }
}
