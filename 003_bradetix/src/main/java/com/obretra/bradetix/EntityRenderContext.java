/*
 * Carries what one render call needs for an entity: its animatable wrapper, animation state and
 * render settings, plus optional buffers, random source, model pose, level holder and log sink.
 * The public constructor fills only the four final fields, and the rest stay null until their
 * setters run. wrapChild makes a context for another object that shares the same state; its
 * constructor looks up a level holder from a capability when that object is a Player or
 * AbstractArrow.
 */
package com.obretra.bradetix;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class EntityRenderContext<TEntity> implements RenderContext<TEntity> {

    protected final TEntity entity;
    protected final AnimatableEntity<?> animatable;
    protected final AnimationState<?> animationState;
    protected final RenderSettings renderSettings;
    protected BufferHolder buffers;
    protected Random random;
    protected ModelPose pose;
    /**
     * Comes from a capability in the private constructor or from setPose; stays null if neither
     * applies.
     */
    protected LevelHolder level;
    /**
     * While null, logDebug does nothing; wrapChild does not pass it on.
     */
    private LogSink logger;

    public EntityRenderContext(TEntity tentity, AnimatableEntity<?> animatableEntity, AnimationState<?> animationState, RenderSettings renderSettings) {
        this.entity = tentity;
        this.animatable = animatableEntity;
        this.animationState = animationState;
        this.renderSettings = renderSettings;
    }

    private EntityRenderContext(TEntity tentity, AnimatableEntity<?> animatableEntity, AnimationState<?> animationState, RenderSettings renderSettings, BufferHolder bufferHolder, Random random, ModelPose modelPose) {
        this.entity = tentity;
        this.animatable = animatableEntity;
        this.animationState = animationState;
        this.renderSettings = renderSettings;
        this.buffers = bufferHolder;
        this.random = random;
        this.pose = modelPose;
        // Players and arrows carry their own level holder in a capability
        if (tentity instanceof Player) {
            ((Entity) tentity).getCapability(PlayerCapabilities.CAPABILITY).ifPresent(given -> {
                this.level = ((PlayerCapability) given).getLevelHolder();
            });
        } else if (tentity instanceof AbstractArrow) {
            ((AbstractArrow) tentity).getCapability(ArrowCapabilities.CAPABILITY).ifPresent(given2 -> {
                this.level = ((ArrowCapability) given2).getArrowLevelHolder();
            });
        }
    }

    @Override
    public AnimationState<?> getAnimationState() {
        return this.animationState;
    }

    @Override
    public AnimatableEntity<?> getAnimatable() {
        return this.animatable;
    }

    @Override
    public RenderSettings getRenderSettings() {
        return this.renderSettings;
    }

    @Override
    public BufferHolder getBuffers() {
        return this.buffers;
    }

    @Override
    public Random getRandom() {
        return this.random;
    }

    @Override
    public TEntity getEntity() {
        return this.entity;
    }

    @Override
    public Minecraft getMinecraft() {
        return Minecraft.m_91087_();
    }

    @Override
    public ClientLevel getLevel() {
        // Returns null with no Minecraft instance; otherwise returns f_91073_ as is, which may
        // itself be null.
        Minecraft minecraft = getMinecraft();
        if (minecraft != null) {
            return minecraft.f_91073_;
        }
        return null;
    }

    @Override
    public <TChild> RenderContext<TChild> wrapChild(TChild tchild) {
        // The child shares the same buffer, random and pose objects, so changes inside them reach
        // both contexts, but later setter calls on this one do not. Logger and level are not
        // passed on.
        return new EntityRenderContext<>(tchild, this.animatable, this.animationState, this.renderSettings, this.buffers, this.random, this.pose);
    }

    @Override
    public PoseSource getPose() {
        return this.pose;
    }

    @Override
    public PoseData getPoseData() {
        // Returns the same pose object as getPose, seen through the PoseData type.
        return this.pose;
    }

    @Override
    public LevelHolder getLevelRef() {
        return this.level;
    }

    @Override
    public boolean hasLogger() {
        return this.logger != null;
    }

    @Override
    public void logDebug(String str, Object... objArr) {
        if (hasLogger()) {
            this.logger.log(str, objArr);
        }
    }

    public void setBuffers(BufferHolder bufferHolder) {
        this.buffers = bufferHolder;
    }

    public void setPose(ModelPose modelPose) {
        this.pose = modelPose;
        // The pose also serves as the level holder, replacing any holder taken from a capability.
        this.level = modelPose;
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public void setLogger(LogSink logSink) {
        this.logger = logSink;
    }
}
