/*
 * Gathers the parts of one loaded model: the main and secondary definitions, animations, groups,
 * textures, materials, layers by ModelKind, source metadata, settings and hand animation states.
 * The fields are final, and the getters return the same references the constructor received, with
 * no copying. getTexturePath is the only method that computes anything.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2960;

public class ModelBundle3 {
    private final ModelDefinition2 mainModel;
    private final ModelDefinition2 secondaryModel;
    private final Map<String, Animation> animations;
    private final Map<String, ModelGroup> modelGroups;
    private final ModelSlotList<String, class_2960> textures;
    private final Map<ModelKind, ModelBundle2> layers;
    private final Map<String, ByteArrayResource> materials;
    private final ModelMetadata2 source;
    private final ComponentData settings;
    private final HandAnimationStates capabilities;

    /**
     * The parameters come in a different order than the fields, with materials before layers, so
     * callers must pass them that way.
     */
    public ModelBundle3(ModelDefinition2 mainModel, ModelDefinition2 secondaryModel, Map<String, Animation> animations, Map<String, ModelGroup> modelGroups, ModelSlotList<String, class_2960> textures, Map<String, ByteArrayResource> materials, Map<ModelKind, ModelBundle2> layers, ModelMetadata2 source, ComponentData settings, HandAnimationStates capabilities) {
        this.mainModel = mainModel;
        this.secondaryModel = secondaryModel;
        this.animations = animations;
        this.modelGroups = modelGroups;
        this.textures = textures;
        this.materials = materials;
        this.layers = layers;
        this.source = source;
        this.settings = settings;
        this.capabilities = capabilities;
    }

    public ModelDefinition2 getMainModel() {
        return mainModel;
    }

    public ModelDefinition2 getSecondaryModel() {
        return secondaryModel;
    }

    public Map<String, Animation> getAnimations() {
        return animations;
    }

    public Map<String, ModelGroup> getModelGroups() {
        return modelGroups;
    }

    public ModelSlotList<String, class_2960> getTextures() {
        return textures;
    }

    public Map<String, ByteArrayResource> getMaterials() {
        return materials;
    }

    public Map<ModelKind, ModelBundle2> getLayers() {
        return layers;
    }

    public ModelMetadata2 getSource() {
        return source;
    }

    public ComponentData getSettings() {
        return settings;
    }

    public HandAnimationStates getCapabilities() {
        return capabilities;
    }

    /**
     * Prefers the texture keyed by the source's path and otherwise falls back to the first key;
     * for example, path "a" with keys "b" and "c" returns "b".
     */
    public String getTexturePath() {
        if (textures.containsKey(source.getPath())) {
            return source.getPath();
        }
        return textures.getKey(0);
    }
}
