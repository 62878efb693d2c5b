package com.obretra.bradetix;

import java.util.List;

public class ModelDefinition3 {

    public final String modelName;

    public final List<ModelLayer> layers;

    public final List<ModelLayer> overlays;

    public final List<ModelLayer> effects;

    /**
     * The lists are kept by reference, not copied, so later changes to them show here.
     */
    public ModelDefinition3(String modelName, List<ModelLayer> layers, List<ModelLayer> overlays, List<ModelLayer> effects) {
        this.modelName = modelName;
        this.layers = layers;
        this.overlays = overlays;
        this.effects = effects;
    }
}
