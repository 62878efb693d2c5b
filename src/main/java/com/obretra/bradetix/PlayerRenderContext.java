/*
 * Carries the player, renderer and model name for one special player render, plus a texture that
 * listeners may set. It also defines the event through which registered callbacks can cancel that
 * render. Since RenderResult has only PASS and CANCEL, one CANCEL wins and the callbacks after it
 * are not called.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public class PlayerRenderContext {
    // The first listener that does not return PASS decides the result
    public static final Event<SpecialPlayerRenderCallback> specialPlayerRenderEvent = EventFactory.createArrayBacked(SpecialPlayerRenderCallback.class,
            callbacks -> context -> {
                for (SpecialPlayerRenderCallback callback : callbacks) {
                    RenderResult result = callback.onSpecialPlayerRender(context);
                    if (result != RenderResult.PASS) {
                        return result;
                    }
                }
                // Also reached when no callbacks are registered, so an empty event never cancels.
                return RenderResult.PASS;
            });
    private final class_1657 player;
    private final ConditionTarget renderer;
    private final String modelName;
    /**
     * The only mutable field; it is null until setTexture is called and may be set back to null.
     */
    @Nullable
    private class_2960 texture;

    /**
     * Leaves player, renderer and model name null, so the getters on such an instance return null.
     */
    public PlayerRenderContext() {
        this.player = null;
        this.renderer = null;
        this.modelName = null;
    }

    public PlayerRenderContext(class_1657 player, ConditionTarget renderer, String modelName) {
        this.player = player;
        this.renderer = renderer;
        this.modelName = modelName;
    }

    public class_1657 getPlayer() {
        return this.player;
    }

    public ConditionTarget getRenderer() {
        return this.renderer;
    }

    public String getModelName() {
        return this.modelName;
    }

    @Nullable
    public class_2960 getTexture() {
        return this.texture;
    }

    public void setTexture(@Nullable class_2960 texture) {
        this.texture = texture;
    }

    public interface SpecialPlayerRenderCallback {
        RenderResult onSpecialPlayerRender(PlayerRenderContext context);
    }

    public static enum RenderResult {
        PASS,
        CANCEL;

        private RenderResult() {
        }
    }
}
