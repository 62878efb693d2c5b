/*
 * A sound tied to an entity whose audio buffer is looked up by animation name when it plays. If
 * the cache holds the entity, its result is returned as is, even when null. Otherwise, for client
 * players only, the buffer is built from the sound data stored under that name in the player's
 * registered model. Any other miss yields null.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.audio.SoundBuffer;

import java.util.Optional;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class CustomEntitySound extends EntityBoundSound {

    private final String animationName;

    public CustomEntitySound(SoundEvent event, String animationName, Entity entity) {
        super(event, entity);
        this.animationName = animationName;
    }

    @Nullable
    public SoundBuffer loadBuffer() {
        if (SoundBufferCache.isLoaded(this.entity)) {
            return SoundBufferCache.load(this.entity, this.animationName);
        }
        if (this.entity instanceof AbstractClientPlayer) {
            return PlayerModelRegistry.getPlayerInfo((AbstractClientPlayer) this.entity).map(info -> ModelRegistry.findModel(info.getModelName()).map(model -> (SoundData) model.getDataMap().get(this.animationName))).orElse(Optional.empty()).map(soundData -> new SoundBuffer(soundData.getData(), soundData.getFormat())).orElse(null);
        }
        return null;
    }
}
