/*
 * Texture with a numeric id whose pixel data is loaded by a native method, plus a read-only map of
 * other layered textures keyed by LayerKey. The constructor registers each instance with
 * TextureRegistry along with a second native callback. Loading binds this texture's GL id and then
 * calls the native upload.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;

public class LayeredTexture extends AbstractTexture {

    private final long textureId;

    /**
     * Starts empty; setLayers replaces it with an unmodifiable copy, so callers of getLayers
     * cannot change it.
     */
    private Map<LayerKey, LayeredTexture> layers = Reference2ReferenceMaps.emptyMap();

    public LayeredTexture(long textureId) {
        this.textureId = textureId;
        TextureRegistry.register(this, LayeredTexture::O0O000o0ooooo0OooO0o000O);
    }

    @Override
    public void m_6704_(@NotNull ResourceManager pResourceManager) {
        // GL calls belong on the render thread, so a load from another thread is queued with
        // recordRenderCall instead of running at once.
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::upload);
        } else {
            upload();
        }
    }

    private void upload() {
        // Binding first makes this texture the current GL texture while the native call runs.
        GlStateManager._bindTexture(this.m_117963_());
        oOOOo00OO0o0O0oo0oO00OoO();
    }

    private native void oOOOo00OO0o0O0oo0oO00OoO();

    private native void O0O000o0ooooo0OooO0o000O();

    private void setLayers(Map<LayerKey, LayeredTexture> layers) {
        this.layers = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(layers));
    }

    public Map<LayerKey, LayeredTexture> getLayers() {
        return this.layers;
    }
}
