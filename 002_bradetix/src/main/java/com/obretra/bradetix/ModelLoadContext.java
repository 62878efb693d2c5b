/*
 * Holds the settings passed to model loading. The property map and tag array are copied into Guava
 * immutable collections, so later changes to the caller's originals are not seen.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * 模型加载参数，构造时复制为不可变集合
 */
public class ModelLoadContext {

    private final boolean required;

    @Nullable
    private final Component title;

    private final Map<String, ModelInfo> properties;

    private final Set<String> tags;

    public ModelLoadContext(boolean required, @Nullable Object title, Map<String, ModelInfo> properties, String[] tags) {
        this.required = required;
        // A non-null title of any type other than Component throws ClassCastException here; null
        // stays null.
        this.title = (Component) title;
        this.properties = ImmutableMap.copyOf(properties);
        // ImmutableSet drops repeated tags and, like ImmutableMap, rejects null elements with
        // NullPointerException.
        this.tags = ImmutableSet.copyOf(tags);
    }

    public boolean isRequired() {
        return required;
    }

    @Nullable
    public Component getTitle() {
        return title;
    }

    public Map<String, ModelInfo> getProperties() {
        return properties;
    }

    public Set<String> getTags() {
        return tags;
    }
}
