/*
 * Gives code that evaluates against one target a single handle on it and its client-side context:
 * game client, level, model part, transform, random source, lighting, frame and pause state.
 */
package com.obretra.bradetix;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public interface EntityRef<TEntity> {
    TEntity getEntity();

    AnimatableObject<?> getRenderer();

    Minecraft getMinecraft();

    ClientLevel getClientLevel();

    ModelPart<?> getState();

    ModelConfig getTransform();

    /**
     * This can return null, so callers must check the result before use.
     */
    @Nullable
    ModelState getAnimator();

    Random getRandom();

    <TChild> EntityRef<TChild> withChild(TChild child);

    PlayerRenderContext getSnapshot();

    RenderInfo getLighting();

    PlayerState getFrame();

    boolean isPaused();

    void logDebug(String msg, Object... args);
}
