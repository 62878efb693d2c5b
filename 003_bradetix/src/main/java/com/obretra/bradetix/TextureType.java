/*
 * Builds companion texture locations. toTexture keeps func_110624_b and appends the suffix to
 * func_110623_a, so NORMAL adds "_n" and SPECULAR adds "_s".
 */
package com.obretra.bradetix;

import net.minecraft.util.ResourceLocation;

public enum TextureType {
    NORMAL("_n"),
    SPECULAR("_s");

    private final String suffix;

    TextureType(String suffix) {
        this.suffix = suffix;
    }

    public ResourceLocation toTexture(ResourceLocation state) {
        return new ResourceLocation(state.func_110624_b(), state.func_110623_a() + suffix);
    }
}
