package com.obretra.bradetix;

import java.util.List;
import java.util.function.Consumer;

/**
 * A named part of a model that can be rendered and that exposes its events to a visitor.
 */
public interface ModelComponent<T extends AnimatableObject<?>> {

    String getName();

    String getTitle();

    void setEntries(List<AnimationTrack> animations);

    void render(double partialTick, ModelPart<T> modelPart, AnimationState<EntityContext<?>> context, boolean visible);

    void forEachChild(Consumer<ModelEvent> consumer);

    /**
     * Always reports visible unless an implementation overrides it.
     */
    @Deprecated
    default boolean isHidden() {
        return false;
    }
}
