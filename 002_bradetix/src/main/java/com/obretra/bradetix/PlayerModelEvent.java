/*
 * Cancellable event posted by PlayerNameTagRenderer before it draws a player's model; a listener
 * can cancel it to skip the draw or set a texture that is then passed to renderModel.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jetbrains.annotations.Nullable;

public class PlayerModelEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final LayerRenderState model;
    private final String modelName;

    /**
     * Null until a listener sets it; renderPlayer passes on whatever is here, null included.
     */
    @Nullable
    private ResourceLocation texture;

    /**
     * Leaves player, model and model name null.
     */
    public PlayerModelEvent() {
        this.player = null;
        this.model = null;
        this.modelName = null;
    }

    public PlayerModelEvent(Player player, LayerRenderState model, String modelName) {
        this.player = player;
        this.model = model;
        this.modelName = modelName;
    }

    public Player getPlayer() {
        return this.player;
    }

    public LayerRenderState getModel() {
        return this.model;
    }

    public String getModelName() {
        return this.modelName;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return this.texture;
    }

    public void setTexture(@Nullable ResourceLocation texture) {
        this.texture = texture;
    }
}
