/*
 * Runs before each player render on the client. Two config flags decide whether the local player
 * and other players keep the default renderer. Otherwise the event is cancelled and
 * CustomPlayerRenderer draws the player with the same pose stack, buffers, light and partial tick.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class PlayerRenderHandler {
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre pre) {
        Player player = pre.getEntity();
        LocalPlayer player2 = Minecraft.m_91087_().f_91074_;
        // The local player is matched with equals against Minecraft.m_91087_().f_91074_; everyone
        // else falls under useVanillaOthers.
        if (player.equals(player2) && (Boolean) ModelConfig.useVanillaSelf.get()) {
            return;
        }
        if (!player.equals(player2) && (Boolean) ModelConfig.useVanillaOthers.get()) {
            return;
        }
        // Cancelling stops the default player renderer from drawing as well, so the player is not
        // drawn twice.
        pre.setCanceled(true);
        CustomPlayerRenderer.getInstance().m_7392_(pre.getEntity(), pre.getEntity().m_146908_(), pre.getPartialTick(), pre.getPoseStack(), pre.getMultiBufferSource(), pre.getPackedLight());
    }
}
