/*
 * Groups a model name with three keyframe lists. The lists are stored as passed in, so later
 * changes the caller makes to them show through here.
 */
package com.obretra.bradetix;

import java.util.List;

public class BoneAnimation {

    public final String modelName;

    public final List<KeyFrame> layers;

    public final List<KeyFrame> overlays;

    public final List<KeyFrame> effects;

    public BoneAnimation(String modelName, List<KeyFrame> layers, List<KeyFrame> overlays, List<KeyFrame> effects) {
        this.modelName = modelName;
        this.layers = layers;
        this.overlays = overlays;
        this.effects = effects;
    }
}
