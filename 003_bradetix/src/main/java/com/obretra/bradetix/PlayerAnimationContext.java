/*
 * Carries the player, model info and animation name for one render, plus an optional texture that
 * callbacks may set. It also holds a shared event that lets listeners take over a special player
 * render. The event calls the registered callbacks in order and stops at the first one whose
 * result is not PASS; if none of them stops it, the event returns PASS. The no-argument
 * constructor leaves all three final fields null.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public class PlayerAnimationContext {
    public static final Event<SpecialRenderCallback> SPECIAL_RENDER_EVENT = EventFactory.createArrayBacked(SpecialRenderCallback.class, callbacks -> {
        return context -> {
            for (SpecialRenderCallback callback : callbacks) {
                RenderResult result = callback.onSpecialPlayerRender(context);
                // Any result other than PASS, so CANCEL, ends the loop, and later callbacks are
                // not called.
                if (result != RenderResult.PASS) {
                    return result;
                }
            }
            return RenderResult.PASS;
        };
    });
    private final class_1657 player;
    private final ModelInfo modelInfo;
    private final String animationName;
    @Nullable
    private class_2960 texture;

    public PlayerAnimationContext() {
        this.player = null;
        this.modelInfo = null;
        this.animationName = null;
    }

    public PlayerAnimationContext(class_1657 player, ModelInfo modelInfo, String animationName) {
        this.player = player;
        this.modelInfo = modelInfo;
        this.animationName = animationName;
    }

    public class_1657 getPlayer() {
        return this.player;
    }

    public ModelInfo getModelInfo() {
        return this.modelInfo;
    }

    public String getAnimationName() {
        return this.animationName;
    }

    @Nullable
    public class_2960 getTexture() {
        return this.texture;
    }

    public void setTexture(@Nullable class_2960 texture) {
        this.texture = texture;
    }

    public interface SpecialRenderCallback {

        RenderResult onSpecialPlayerRender(PlayerAnimationContext context);
    }

    public enum RenderResult {
        PASS,
        CANCEL
    }
}
