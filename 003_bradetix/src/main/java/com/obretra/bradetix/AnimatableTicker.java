/*
 * Supplies the tick clock, culling hook, controller and animation lookups for animating objects,
 * with getAnimation going through the controller returned by getController.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface AnimatableTicker<E extends AnimatableObject<?>> {
    default double getCurrentTick() {
        // Nanoseconds become milliseconds and then 50 ms ticks, so 1000 ms reads as 20.0.
        return (System.nanoTime() / 1000000.0d) / 50.0d;
    }

    default boolean isCulled(E object, BoneState<?> boneState, @Nonnull AnimationState<E> animationState) {
        return false;
    }

    AnimationController<E> getController();

    AnimationSource lookupAnimation(String str, E object);

    @Nullable
    default AnimationClip getAnimation(String str) {
        return getController().findAnimation(str);
    }
}
