package com.obretra.bradetix;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Concrete implementation of {@link EntityRef}. This class holds the data
 * used while rendering an entity.
 */
public class EntityContext<TEntity> implements EntityRef<TEntity> {

    protected final TEntity entity;

    protected final AnimatableObject<?> modelInfo;

    protected final ModelPart<?> animator;

    protected final ModelConfig config;

    protected ModelState modelState;

    protected Random random;

    protected RenderSettings renderSettings;

    protected PlayerState playerState;

    private RenderListener listener;

    /**
     * modelState, random, renderSettings and playerState stay null until their setters or
     * withChild fill them in.
     */
    public EntityContext(TEntity obj, AnimatableObject<?> info, ModelPart<?> part, ModelConfig config) {
        this.entity = obj;
        this.modelInfo = info;
        this.animator = part;
        this.config = config;
    }

    /**
     * A child shares model info, animator, config, model state, random and render settings with
     * its parent. Player state comes from the registries only for players and arrows, and stays
     * null for anything else or when there is no registry entry.
     */
    private EntityContext(TEntity obj, AnimatableObject<?> info, ModelPart<?> part, ModelConfig config, ModelState state, Random random, RenderSettings renderInfo) {
        this.entity = obj;
        this.modelInfo = info;
        this.animator = part;
        this.config = config;
        this.modelState = state;
        this.random = random;
        this.renderSettings = renderInfo;
        if (obj instanceof Player player) {
            // Every Player here must be an AbstractClientPlayer, or this cast throws a
            // ClassCastException.
            PlayerModelRegistry.get((AbstractClientPlayer) player).ifPresent(t -> this.playerState = t.getPlayerState());
        } else if (obj instanceof AbstractArrow arrow) {
            ArrowSyncRegistry.get(arrow).ifPresent(t -> this.playerState = t.getPlayerState());
        }
    }

    @Override
    public ModelPart<?> getAnimator() {
        return animator;
    }

    @Override
    public AnimatableObject<?> getModelInfo() {
        return modelInfo;
    }

    @Override
    public ModelConfig getConfig() {
        return config;
    }

    @Override
    public ModelState getModelState() {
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
    public Minecraft getMinecraft() {
        return Minecraft.getInstance();
    }

    @Override
    public ClientLevel getLevel() {
        Minecraft minecraft = getMinecraft();
        // getLevel returns null when there is no client instance. The level itself is also null
        // when no world is loaded.
        if (minecraft != null) {
            return minecraft.level;
        }
        return null;
    }

    @Override
    public <TChild> EntityRef<TChild> withChild(TChild obj) {
        // The listener is not passed on, so log calls on a child do nothing.
        return new EntityContext<>(obj, this.modelInfo, this.animator, this.config, this.modelState, this.random, this.renderSettings);
    }

    @Override
    public PlayerRenderContext getRenderContext() {
        return renderSettings;
    }

    @Override
    public RenderInfo getRenderInfo() {
        return renderSettings;
    }

    @Override
    public PlayerState getPlayerState() {
        return this.playerState;
    }

    @Override
    public boolean hasListener() {
        return listener != null;
    }

    @Override
    public void log(String format, Object... args) {
        if (hasListener()) {
            listener.log(format, args);
        }
    }

    public void setModelState(ModelState modelState) {
        this.modelState = modelState;
    }

    /**
     * This overwrites any player state found in the registries, because the render settings object
     * also serves as the player state.
     */
    public void setRenderSettings(RenderSettings renderSettings) {
        this.renderSettings = renderSettings;
        // the render settings also serve as the player state
        this.playerState = renderSettings;
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }
}
