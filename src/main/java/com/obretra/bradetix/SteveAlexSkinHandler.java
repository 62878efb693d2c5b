/*
 * Render hook that, for models named "steve" or "alex", sets the texture from the client's lookup
 * for the rendering player, and always returns PASS so rendering continues.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_742;

public class SteveAlexSkinHandler {

    private static final String STEVE_NAME = "steve";
    private static final String ALEX_NAME = "alex";

    public static PlayerRenderContext.RenderResult applyDefaultSkin(PlayerRenderContext event) {
        class_1657 player = event.getPlayer();
        // The name match is case-sensitive, and players that are not class_742 keep their current
        // texture.
        if (isDefaultSkinName(event.getModelName()) && player instanceof class_742 abstractClientPlayer) {
            event.setTexture(class_310.method_1551().method_1582().method_52862(abstractClientPlayer.method_7334()).comp_1626());
        }
        return PlayerRenderContext.RenderResult.PASS;
    }

    private static boolean isDefaultSkinName(String name) {
        // Calls equals on the name, so a null model name throws.
        return name.equals(STEVE_NAME) || name.equals(ALEX_NAME);
    }
}
