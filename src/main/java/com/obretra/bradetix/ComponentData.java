/*
 * Holds a list, a flag and a string-keyed map, set once in the constructor and read back through
 * getters.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class ComponentData {
    private final List<class_2561> components;

    private final boolean enabled;

    private final Map<String, class_2960> textures;

    /**
     * Stores the three arguments as given, so the caller's list and map stay shared with this
     * object.
     */
    public ComponentData(List<class_2561> list, boolean z, Map<String, class_2960> map) {
        this.components = list;
        this.enabled = z;
        this.textures = map;
    }

    public List<class_2561> getComponents() {
        return this.components;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Map<String, class_2960> getTextures() {
        return this.textures;
    }
}
