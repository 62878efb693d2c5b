/*
 * Immutable holder that groups a name, a list of chat components, a centering flag and a map of
 * named resource locations.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ComponentGroup {
    private final String name;
    private final List<Component> components;
    private final boolean centered;
    private final Map<String, ResourceLocation> resourceLocations;

    /**
     * The list and map are kept as passed, so the getters return those same instances and any
     * change the caller makes later shows through.
     */
    public ComponentGroup(String name, List<Component> components, boolean centered, Map<String, ResourceLocation> resourceLocations) {
        this.name = name;
        this.components = components;
        this.centered = centered;
        this.resourceLocations = resourceLocations;
    }

    public String getName() {
        return this.name;
    }

    public List<Component> getComponents() {
        return this.components;
    }

    public boolean isCentered() {
        return this.centered;
    }

    public Map<String, ResourceLocation> getResourceLocations() {
        return this.resourceLocations;
    }
}
