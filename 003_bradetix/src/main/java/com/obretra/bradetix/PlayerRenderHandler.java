/*
 * On the client, replaces vanilla player rendering with PlayerModelRenderer for players whose
 * model capability reports preview enabled. Config flags can exclude the local player or all other
 * players, and then vanilla rendering proceeds.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PlayerRenderHandler {
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre pre) {
        Player entity = pre.getEntity();
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // Each early return leaves the event uncanceled, so vanilla drawing still happens.
        if (entity.equals(localPlayer) && ((Boolean) Config.HIDE_OWN_MODEL.get()).booleanValue()) {
            return;
        }
        if (!entity.equals(localPlayer) && ((Boolean) Config.HIDE_OTHER_MODELS.get()).booleanValue()) {
            return;
        }
        // A missing capability maps to false and also returns early; the capability is cast to
        // EntityHolder before reading isPreviewEnabled.
        if (!((Boolean) entity.getCapability(ModCapabilities.MODEL_CAPABILITY).map(cap -> {
            return Boolean.valueOf(((EntityHolder)cap).isPreviewEnabled());
        }).orElse(false)).booleanValue()) {
            return;
        }
        // Canceling suppresses the vanilla player render, and the custom renderer draws in its
        // place with the same pose stack, buffers and light.
        pre.setCanceled(true);
        PlayerModelRenderer.getInstance().render((AbstractClientPlayer) pre.getEntity(), pre.getEntity().m_146908_(), pre.getPartialTick(), pre.getPoseStack(), pre.getMultiBufferSource(), pre.getPackedLight());
    }
}
