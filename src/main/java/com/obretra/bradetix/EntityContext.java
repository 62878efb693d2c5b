/*
 * Per-entity access interface used during animation, bundling the animator state, client, world,
 * render state, scope, timers, indexed storage, config and random source. wrapChild gives a
 * context of the same shape for a child value.
 */
package com.obretra.bradetix;

import java.util.Random;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

public interface EntityContext<TEntity> {

    TEntity getEntity();

    EntityAnimator<?> getState();

    class_310 getClient();

    class_638 getWorld();

    RenderContext<?> getRenderState();

    ModelTransformState getMolangScope();

    @Nullable
    Easing getParent();

    Random getRandom();

    <TChild> EntityContext<TChild> wrapChild(TChild child);

    IndexedStorage getController();

    TimerSet getTimers();

    AnimationTransformContext getConfig();

    boolean isClientSide();

    void logMessage(String message, Object... args);
}
