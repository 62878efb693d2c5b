/*
 * Represents a texture keyed by a long id whose loading binds the texture and then calls a native
 * method on the render thread. It also carries a map of child textures per suffix.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.class_1044;
import net.minecraft.class_3300;
import net.minecraft.class_4493;

import org.jetbrains.annotations.NotNull;

public class ModelTexture extends class_1044 {
    private final long id;
    private Map<TextureSuffix, ModelTexture> children = Reference2ReferenceMaps.emptyMap();
    
    public ModelTexture(long id) {
        this.id = id;
        // Hands this instance and the native method Ooo0OoOOoOoOo0OOoOo0oo0o to
        // CleanerUtil.registerCleanup.
        CleanerUtil.registerCleanup(this, ModelTexture::Ooo0OoOOoOoOo0OOoOo0oo0o);
    }

    @Override
    public void method_4625(@NotNull class_3300 manager) {
        // Off the render thread, the load is queued with recordRenderCall so binding and the
        // native call run there later.
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::load);
        } else {
            this.load();
        }
    }

    private void load() {
        class_4493.method_22081(this.method_4624());
        this.oOO00O0OOoo00OoooOoOooOO();
    }

    private native void oOO00O0OOoo00OoooOoOooOO();
    
    private native void Ooo0OoOOoOoOo0OOoOo0oo0o();

    private void setChildren(Map<TextureSuffix, ModelTexture> textures) {
        // Copies the given map, so later changes by the caller don't reach children; the fastutil
        // reference map compares keys by identity.
        this.children = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(textures));
    }
    
    public Map<TextureSuffix, ModelTexture> getChildren() {
        return this.children;
    }
}
