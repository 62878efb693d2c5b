/*
 * Wraps a native texture handle as a game texture. The texture is uploaded to its GL id through a
 * native call, either at once on the render thread or queued for it. A map of variants per
 * TextureSlot is kept, empty until set.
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

public class ModelTexture extends AbstractTexture {

    private final long textureHandle;

    private Map<TextureSlot, ModelTexture> variants = Reference2ReferenceMaps.emptyMap();

    public ModelTexture(long textureHandle) {
        this.textureHandle = textureHandle;
        // Hands this instance and its second native method to NativeCleaner when it is built.
        NativeCleaner.register(this, ModelTexture::o00OooOoO0ooOOO0oo0oooO0);
    }

    public void load(@NotNull ResourceManager manager) {
        // GL calls must run on the render thread, so off that thread the upload is recorded as a
        // render call for later.
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::uploadTexture);
        } else {
            uploadTexture();
        }
    }

    private void uploadTexture() {
        // Binds this texture's GL id first, so it is the bound texture while the native method
        // runs.
        GlStateManager._bindTexture(getId());
        OooO00OoO0OOO00oOOoO0Ooo();
    }

    private native void OooO00OoO0OOO00oOOoO0Ooo();

    private native void o00OooOoO0ooOOO0oo0oooO0();

    private void setVariants(Map<TextureSlot, ModelTexture> variants) {
        // Copies into an identity-keyed map and wraps it read-only, so later changes to the
        // caller's map are not seen here.
        this.variants = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(variants));
    }

    public Map<TextureSlot, ModelTexture> getVariants() {
        return variants;
    }
}
