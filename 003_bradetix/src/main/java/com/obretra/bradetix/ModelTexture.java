/*
 * Texture object holding a long textureId and a map of variants keyed by ModelKey. Loading binds
 * the id from method_4624 and then calls a native method, either directly on the render thread or
 * deferred through RenderSystem.recordRenderCall. The constructor registers each instance with
 * TextureReloader, passing the other native method as the callback.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.class_1044;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;

public class ModelTexture extends class_1044 {
    
    private final long textureId;
    /**
     * Starts as an empty map and setVariants swaps in an unmodifiable copy, so getVariants does
     * not return null and callers cannot change the map.
     */
    private Map<ModelKey, ModelTexture> variants = Reference2ReferenceMaps.emptyMap();
    
    private native void OooOOOoO0oo0oo0o0oOo00O0();
    
    private native void Oo0OOo00oOoOooOO0OO0o00O();
    
    public ModelTexture(long textureId) {
        super();
        this.textureId = textureId;
        TextureReloader.register(this, ModelTexture::Oo0OOo00oOoOooOO0OO0o00O);
    }
    
    public void method_4625(@NotNull class_3300 resourceManager) {
        // GL work must run on the render thread, so a call from another thread is queued rather
        // than run at once.
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::bindAndDraw);
        } else {
            bindAndDraw();
        }
    }
    
    private void bindAndDraw() {
        GlStateManager._bindTexture(method_4624());
        OooOOOoO0oo0oo0o0oOo00O0();
    }
    
    private void setVariants(Map<ModelKey, ModelTexture> variants) {
        // Copying before wrapping means later edits to the argument map do not show here.
        this.variants = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(variants));
    }
    
    public Map<ModelKey, ModelTexture> getVariants() {
        return this.variants;
    }
}
