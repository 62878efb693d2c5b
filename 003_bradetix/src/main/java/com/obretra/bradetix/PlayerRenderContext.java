/*
 * Carries the player, model provider, name and an optional texture for one player render, and
 * defines an event through which listeners may claim that render. The invoker asks listeners in
 * registration order and stops at the first result that is not PASS, so one CANCEL ends the chain;
 * with no listeners, or when all pass, it yields PASS.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public class PlayerRenderContext {

    public static final Event<SpecialRenderListener> specialRenderEvent = EventFactory.createArrayBacked(SpecialRenderListener.class, listeners -> info -> {
            SpecialRenderListener[] listenerArray = listeners;
            for (SpecialRenderListener listener : listenerArray) {
                RenderResult result = listener.onSpecialPlayerRender(info);
                if (result != RenderResult.PASS) {
                    return result;
                }
            }
            return RenderResult.PASS;
    });

    private final class_1657 player;
    private final ModelProvider modelInfo;
    private final String name;

    /**
     * The only mutable field; null until setTexture is called.
     */
    @Nullable
    private class_2960 texture;

    /**
     * Leaves player, model provider and name null, so callers of the getters must allow for that.
     */
    public PlayerRenderContext() {
        player = null;
        modelInfo = null;
        name = null;
    }

    public PlayerRenderContext(class_1657 player, ModelProvider modelInfo, String name) {
        this.player = player;
        this.modelInfo = modelInfo;
        this.name = name;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public ModelProvider getModelInfo() {
        return modelInfo;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public class_2960 getTexture() {
        return texture;
    }

    public void setTexture(@Nullable class_2960 texture) {
        this.texture = texture;
    }

    public interface SpecialRenderListener {
        RenderResult onSpecialPlayerRender(PlayerRenderContext container);
    }

    public enum RenderResult {
        PASS,
        CANCEL;
    }
}
