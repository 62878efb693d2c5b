/*
 * Handles a player whose skin name is exactly "steve" or "alex" by setting the texture to that
 * player's own skin, looked up by profile through the client's method_1582(). When the profile has
 * no SKIN entry, it falls back to the matching built-in Steve or Alex image. Any other name, and
 * any player that is not a class_742, leaves the context untouched, and every call returns PASS.
 */
package com.obretra.bradetix;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;

public class SkinTextureResolver {
    private static final class_2960 STEVE_TEXTURE = new class_2960("textures/entity/steve.png");
    private static final class_2960 ALEX_TEXTURE = new class_2960("textures/entity/alex.png");
    private static final String STEVE_NAME = "steve";
    private static final String ALEX_NAME = "alex";

    public static TextureContext.ResultType resolveTexture(TextureContext context) {
        class_1657 player = context.getPlayer();
        // name.equals is called on the skin name itself, so a null name from getSkinName throws
        // NullPointerException.
        if (isDefaultSkinName(context.getSkinName()) && player instanceof class_742 abstractPlayer) {
            class_310 client = class_310.method_1551();
            Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> map = client.method_1582().method_4654(abstractPlayer.method_7334());
            class_2960 texture;
            // containsKey guards the get below, so method_4656 is only reached when a SKIN entry
            // is present.
            if (map.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                texture = client.method_1582().method_4656(map.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
            } else {
                texture = defaultSkinTexture(context.getSkinName());
            }
            context.setTexture(texture);
        }
        return TextureContext.ResultType.PASS;
    }

    private static boolean isDefaultSkinName(String name) {
        return name.equals(STEVE_NAME) || name.equals(ALEX_NAME);
    }

    private static class_2960 defaultSkinTexture(String name) {
        // Any name other than "steve" maps to ALEX_TEXTURE, and only "alex" can reach here besides
        // "steve".
        return name.equals(STEVE_NAME) ? STEVE_TEXTURE : ALEX_TEXTURE;
    }
}
