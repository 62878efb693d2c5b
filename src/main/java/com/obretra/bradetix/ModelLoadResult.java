/*
 * Holds a loaded result as a flag, an optional text, ModelMetadata entries by name and a set of
 * names; the map and names are copied into Guava immutable collections at construction, so later
 * changes to the caller's map or array don't reach it.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class ModelLoadResult {

    private final boolean looping;
    @Nullable
    private final class_2561 title;
    private final Map<String, ModelMetadata> animations;
    private final Set<String> names;

    public ModelLoadResult(boolean looping, @Nullable Object title, Map<String, ModelMetadata> animations, String[] names) {
        this.looping = looping;
        // The title arrives as Object and is cast here, so a non-null value of another type throws
        // ClassCastException in the constructor.
        this.title = (class_2561) title;
        this.animations = ImmutableMap.copyOf(animations);
        this.names = ImmutableSet.copyOf(names);
    }

    public boolean isValid() {
        return this.looping;
    }

    @Nullable
    public class_2561 getMessage() {
        return this.title;
    }

    public Map<String, ModelMetadata> getEntries() {
        return this.animations;
    }

    public Set<String> getNames() {
        return this.names;
    }
}
