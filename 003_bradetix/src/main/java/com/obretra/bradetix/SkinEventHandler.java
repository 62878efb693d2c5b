/*
 * Client-side listener that supplies a texture for players drawn with the steve or alex model. For
 * those two model ids it reads the player's skin information from the skin manager. If a SKIN
 * entry exists, that entry is registered and the returned location is used. Otherwise the built-in
 * wide or slim default texture is used. Any other model id, or a player that is not a client
 * player, leaves the event's texture unchanged.
 */
package com.obretra.bradetix;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class SkinEventHandler {
    private static final ResourceLocation STEVE_TEXTURE = new ResourceLocation("textures/entity/player/wide/steve.png");
    private static final ResourceLocation ALEX_TEXTURE = new ResourceLocation("textures/entity/player/slim/alex.png");
    private static final String STEVE_NAME = "steve";
    private static final String ALEX_NAME = "alex";

    @SubscribeEvent
    public static void onSetupSkin(PlayerTextureEvent event) {
        Player player = event.getPlayer();
        if (!isDefaultSkin(event.getModelId()) || !(player instanceof AbstractClientPlayer)) {
            return;
        }
        AbstractClientPlayer abstractClientPlayer = (AbstractClientPlayer) player;
        Minecraft minecraft = Minecraft.m_91087_();
        // The map is keyed by texture type and may have no SKIN entry; the choice below handles
        // that case.
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = minecraft.m_91109_().m_118815_(abstractClientPlayer.m_36316_());
        // Prefer the player's own skin, fall back to the vanilla default for the model
        event.setTexture(textures.containsKey(MinecraftProfileTexture.Type.SKIN)
                ? minecraft.m_91109_().m_118825_(textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN)
                : getDefaultTexture(event.getModelId()));
    }

    private static boolean isDefaultSkin(String str) {
        // Exact, case-sensitive match, so "Steve" does not count.
        return str.equals(STEVE_NAME) || str.equals(ALEX_NAME);
    }

    private static ResourceLocation getDefaultTexture(String str) {
        // This runs only after isDefaultSkin has passed, so any id other than steve here means
        // alex.
        return str.equals(STEVE_NAME) ? STEVE_TEXTURE : ALEX_TEXTURE;
    }
}
