/*
 * Listens for PlayerModelEvent on the client. When the model name is one of the two default names,
 * it swaps the texture for the one the skin manager returns for that client player's game profile.
 * Events for other model names, or for players that are not AbstractClientPlayer, leave the
 * texture unchanged.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber(Dist.CLIENT)
public class DefaultSkinReplacer {
    private static final String STEVE_NAME = "steve";
    private static final String ALEX_NAME = "alex";

    public DefaultSkinReplacer() {
    }

    @SubscribeEvent
    public static void replaceDefaultSkin(PlayerModelEvent event) {
        Player entity = event.getPlayer();
        // 如果是默认的皮肤且实体是 AbstractClientPlayer 类型，则替换皮肤
        if (isDefaultSkinName(event.getModelName()) && entity instanceof AbstractClientPlayer abstractClientPlayer) {
            SkinManager skinManager = Minecraft.getInstance().getSkinManager();
            event.setTexture(skinManager.getInsecureSkin(abstractClientPlayer.getGameProfile()).texture());
        }
    }

    private static boolean isDefaultSkinName(String modelName) {
        // The match is exact and case-sensitive, and modelName must be non-null because equals is
        // called on it.
        return modelName.equals(STEVE_NAME) ||  modelName.equals(ALEX_NAME);
    }
}
