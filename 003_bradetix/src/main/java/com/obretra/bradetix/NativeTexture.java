/*
 * Texture backed by a native handle whose pixel data is uploaded by a native method once the
 * texture's GL id is bound. Loading runs at once on the render thread or during init, and is
 * otherwise queued with RenderSystem.recordRenderCall. The instance also keeps a read-only,
 * identity-keyed map of sub-textures that is empty until setSubTextures replaces it.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.resources.IResourceManager;

public class NativeTexture extends Texture {
    private final long handle;
    private Map<TextureKey, NativeTexture> subTextures = Reference2ReferenceMaps.emptyMap();

    public NativeTexture(long handle) {
        this.handle = handle;
        // Registers this instance with NativeResourceTracker, passing the native
        // OoooO0O0oO0oooO0oo0oOOO0 method as its callback.
        NativeResourceTracker.register(this, NativeTexture::OoooO0O0oO0oooO0oo0oOOO0);
    }

    public void func_195413_a(@Nonnull IResourceManager iResourceManager) {
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::bindAndUpload);
        } else {
            bindAndUpload();
        }
    }

    private void bindAndUpload() {
        GlStateManager.func_227760_t_(func_110552_b());
        O00o000OO00oOoooOooO00OO();
    }

    private native void O00o000OO00oOoooOooO00OO();

    private native void OoooO0O0oO0oooO0oo0oOOO0();

    private void setSubTextures(Map<TextureKey, NativeTexture> map) {
        this.subTextures = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap(map));
    }

    public Map<TextureKey, NativeTexture> getSubTextures() {
        return this.subTextures;
    }
}
