/*
 * Replaces vanilla player rendering on the client with the custom model renderer. The pre-render
 * event is cancelled only when the config switch for this player allows it and the player's
 * registered model is initialized; otherwise vanilla rendering goes ahead.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

@EventBusSubscriber(Dist.CLIENT)
public class PlayerRenderEventHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre pre) {
        Player entity = pre.getEntity();
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        // The local player and other players are gated by separate config switches.
        if (entity.equals(localPlayer) && ModConfig.DISABLE_SELF_MODEL.get()) {
            return;
        }
        if (!entity.equals(localPlayer) && ModConfig.DISABLE_OTHER_MODELS.get()) {
            return;
        }
        // A player with no registered model maps to false here, so vanilla rendering is used until
        // a model exists and reports that it is initialized.
        if (!PlayerModelRegistry.getModel((AbstractClientPlayer) entity)
                .map(AnimatableObject::isInitialized).orElse(false)) {
            return;
        }
        pre.setCanceled(true);
        PlayerModelRenderer.getInstance().renderPlayer((AbstractClientPlayer) pre.getEntity(), pre.getEntity().getYRot(), pre.getPartialTick(), pre.getPoseStack(), pre.getMultiBufferSource(), pre.getPackedLight());
    }
}
