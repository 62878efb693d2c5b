/*
 * Names the normal and specular companion textures of a texture by appending a suffix to its path,
 * so entity/maid becomes entity/maid_n or entity/maid_s.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

public enum TextureSuffix {
    NORMAL("_n"),
    SPECULAR("_s");

    private final String suffix;

    TextureSuffix(String suffix) {
        this.suffix = suffix;
    }

    public ResourceLocation apply(ResourceLocation resourceLocation) {
        return resourceLocation.withPath(resourceLocation.getPath() + suffix);
    }
}
