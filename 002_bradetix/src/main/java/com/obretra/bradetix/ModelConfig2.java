/*
 * Holds a model's layer list and its display settings. Layers are appended through addLayer and
 * read back as the same live list, and the multiplier setter clamps negative values to zero.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class ModelConfig2 {

    private final List<ModelComponent> layers = new ReferenceArrayList<>(41);

    public double baseScale;

    public boolean visible = true;

    public double limit = -1;

    public boolean locked = false;

    private double multiplier = 1;

    public void addLayer(ModelComponent component) {
        layers.add(component);
    }

    public double getMultiplier() {
        return this.multiplier;
    }

    public void setMultiplier(double multiplier) {
        // A negative input such as -2.5 is stored as 0. NaN passes through unchanged, because the
        // comparison is false.
        this.multiplier = multiplier < 0.0F ? 0.0F : multiplier;
    }

    public List<ModelComponent> getLayers() {
        return layers;
    }
}
