/*
 * Bundles a model definition, its named Animation values and its resource location in final fields
 * set by the only constructor.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelEntry {
    private final ModelDefinition model;
    private final Map<String, Animation> textures;
    private final ResourceLocation location;

    /**
     * The map is stored as the given reference, so later changes the caller makes to it are
     * visible here.
     */
    public ModelEntry(ModelDefinition definition, Map<String, Animation> textures, ResourceLocation location) {
        this.model = definition;
        this.textures = textures;
        this.location = location;
    }

    public ModelDefinition getModel() {
        return model;
    }

    public Map<String, Animation> getTextures() {
        return textures;
    }

    public ResourceLocation getLocation() {
        return location;
    }
}
