/*
 * Carries one entity and the objects used to animate and render it, and exposes them through the
 * EntityContext getters. The public constructor fills only the four final fields, and the setters
 * add the rest later. wrapChild builds a context for another object that shares this one's
 * animator, render context, scope, easing, random and render settings. For that child, playerState
 * is looked up again from the child object itself. The message sink is never passed on, so
 * messages logged through a child are dropped.
 */
package com.obretra.bradetix;

import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;

/**
 * Concrete implementation of {@link EntityContext}. This class holds the data
 * used while rendering an entity.
 */
public class AnimationTask<TEntity> implements EntityContext<TEntity> {

    protected final TEntity entity;

    protected final EntityAnimator<?> modelInfo;

    protected final RenderContext<?> animator;

    protected final ModelTransformState config;

    protected Easing modelState;

    protected Random random;

    protected SparseObjectList renderSettings;

    protected AnimationTransformContext playerState;

    /**
     * Null until setSink; isClientSide and logMessage depend only on this field.
     */
    private MessageSink listener;

    /**
     * modelState, random, renderSettings and playerState stay null until their setters or
     * wrapChild fill them in.
     */
    public AnimationTask(TEntity obj, EntityAnimator<?> info, RenderContext<?> part, ModelTransformState config) {
        this.entity = obj;
        this.modelInfo = info;
        this.animator = part;
        this.config = config;
    }

    /**
     * Used only by wrapChild; playerState stays null unless the child object's type and its
     * optional context supply one.
     */
    private AnimationTask(TEntity obj, EntityAnimator<?> info, RenderContext<?> part, ModelTransformState config, Easing state, Random random, SparseObjectList renderInfo) {
        this.entity = obj;
        this.modelInfo = info;
        this.animator = part;
        this.config = config;
        this.modelState = state;
        this.random = random;
        this.renderSettings = renderInfo;
        // For a class_1657 cast to class_742, or a class_1665, playerState is the transform
        // context of the entity's own context, when that Optional is present.
        if (obj instanceof class_1657 player) {
            ((class_742) player).getEntityContext().ifPresent(t -> this.playerState = t.getTransformContext());
        } else if (obj instanceof class_1665 arrow) {
            arrow.getModelContext().ifPresent(t -> this.playerState = t.getTransformContext());
        }
    }

    @Override
    public RenderContext<?> getRenderState() {
        return animator;
    }

    @Override
    public EntityAnimator<?> getState() {
        return modelInfo;
    }

    @Override
    public ModelTransformState getMolangScope() {
        return config;
    }

    @Override
    public Easing getParent() {
        return modelState;
    }

    @Override
    public Random getRandom() {
        return random;
    }

    @Override
    public TEntity getEntity() {
        return entity;
    }

    @Override
    public class_310 getClient() {
        return class_310.method_1551();
    }

    @Override
    public class_638 getWorld() {
        class_310 minecraft = getClient();
        // getWorld returns null when there is no client instance. The level itself is also null
        // when no world is loaded.
        if (minecraft != null) {
            return minecraft.field_1687;
        }
        return null;
    }

    @Override
    public <TChild> EntityContext<TChild> wrapChild(TChild obj) {
        // The sink is not copied, so the child's isClientSide is false even when this context has
        // a sink.
        return new AnimationTask<>(obj, this.modelInfo, this.animator, this.config, this.modelState, this.random, this.renderSettings);
    }

    @Override
    public IndexedStorage getController() {
        // getController and getTimers return the same SparseObjectList, which is null until
        // setScope is called.
        return renderSettings;
    }

    @Override
    public TimerSet getTimers() {
        return renderSettings;
    }

    @Override
    public AnimationTransformContext getConfig() {
        return this.playerState;
    }

    @Override
    public boolean isClientSide() {
        // True only after setSink has been given a non-null sink.
        return listener != null;
    }

    @Override
    public void logMessage(String format, Object... args) {
        // Without a sink the message is dropped silently rather than failing.
        if (isClientSide()) {
            listener.log(format, args);
        }
    }

    public void setEasing(Easing modelState) {
        this.modelState = modelState;
    }

    public void setScope(SparseObjectList renderSettings) {
        // Overwrites any playerState taken from the entity, because the same object is stored in
        // both fields.
        this.renderSettings = renderSettings;
        // the render settings also serve as the player state
        this.playerState = renderSettings;
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public void setSink(MessageSink listener) {
        this.listener = listener;
    }
}
