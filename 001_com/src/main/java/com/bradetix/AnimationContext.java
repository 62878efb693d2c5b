/*
 * Exposes, for one entity of type TEntity, what an animation step can read: the entity, its
 * timeline, controller, animation data, an optional current animation, a random source, variables
 * and armor state.
 */
package com.bradetix;

import java.util.Random;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

public interface AnimationContext<TEntity> {

    TEntity getEntity();

    Timeline<?> getState();

    class_310 getClient();

    class_638 getWorld();

    ActionContext<?> getController();

    AnimationData getAnimationData();

    @Nullable
    Animation getAnimation();

    Random getRandom();

    <TChild> AnimationContext<TChild> withEntity(TChild entity);

    VariableStore getVariables();

    ParcoolData getParcoolData();

    ArmorState getArmorState();

    boolean isPreParallel();

    /**
     * Takes varargs, so zero or many values may be passed under one key.
     */
    void setVariable(String key, Object... args);
}
