/*
 * Immutable description of a model: an enabled flag, an optional display name, animations keyed by
 * name, and a set of tags. The constructor copies the map and the tag array into Guava immutable
 * collections. The getters therefore return collections that callers cannot modify, and later
 * changes to the inputs do not show through.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class ModelInfo {
    private final boolean enabled;
    @Nullable
    private final class_2561 displayName;
    private final Map<String, ModelAnimation> animations;
    private final Set<String> tags;

    public ModelInfo(boolean enabled, @Nullable Object displayName, Map<String, ModelAnimation> animations, String[] tags) {
        this.enabled = enabled;
        // The name arrives as an Object and is cast, so a value that is neither null nor a
        // class_2561 throws ClassCastException here.
        this.displayName = (class_2561) displayName;
        // Guava's copyOf throws NullPointerException on null entries, and duplicate tags collapse
        // into a single entry.
        this.animations = ImmutableMap.copyOf(animations);
        this.tags = ImmutableSet.copyOf(tags);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Nullable
    public class_2561 getDisplayName() {
        return this.displayName;
    }

    public Map<String, ModelAnimation> getAnimations() {
        return this.animations;
    }

    public Set<String> getTags() {
        return this.tags;
    }
}
