/*
 * Contract for an object that plays animations on a model. It reports its name and current
 * animation, takes part snapshots as layers, plays a frame at a partial tick with a render and
 * action context, and accepts a listener for vector providers.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.function.Consumer;

public interface AnimationTarget<T extends EntityAnimator<?>> {

    String getName();

    String getCurrentAnimationName();

    void updateLayers(List<ModelPartSnapshot> animations);

    void playAnimation(double partialTick, RenderContext<T> modelPart, ActionContext<AnimationTask<?>> context, boolean visible);

    void setListener(Consumer<VectorProvider> consumer);

    /**
     * Reports not ready unless an implementation overrides it.
     */
    @Deprecated
    default boolean isReady() {
        return false;
    }
}
