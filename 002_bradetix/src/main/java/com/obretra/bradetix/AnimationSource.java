/*
 * Declares the priority and the pose, effect, sound and material layers that an animation
 * supplies.
 */
package com.obretra.bradetix;

public interface AnimationSource {

    int getPriority();

    PoseLayerGroup.Layer getPoseLayer();

    EffectLayer getEffectLayer();

    SoundLayer getSoundLayer();

    MaterialLayer getMaterialLayer();
}
