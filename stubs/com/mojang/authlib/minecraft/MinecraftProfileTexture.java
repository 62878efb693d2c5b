// Stand-in for authlib's profile texture: a texture's download address.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;

    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public enum Type {
        /**
         * Only SKIN here; authlib's enum also has CAPE and ELYTRA.
         */
        SKIN
    }
}
