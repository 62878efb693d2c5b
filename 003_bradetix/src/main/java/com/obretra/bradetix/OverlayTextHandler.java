/*
 * Runs on the client during the text phase of overlay rendering and draws the overlay at the
 * configured position and scale. It returns early when the config hides the overlay, when there is
 * no client player, or when the checked Minecraft field holds a ModelScreen.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class OverlayTextHandler {

    @SubscribeEvent
    public static void onRenderText(RenderGameOverlayEvent.Text text) {
        if (ModConfig.hideOverlay.get()) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity clientPlayerEntity = minecraft.field_71439_g;
        if (clientPlayerEntity == null) {
            return;
        }
        if (minecraft.field_71462_r instanceof ModelScreen) {
            return;
        }
        // The scale settings are converted to float because render takes float scale arguments.
        OverlayRenderer.render(clientPlayerEntity, ModConfig.overlayX.get(), ModConfig.overlayY.get(), ModConfig.overlayScaleX.get().floatValue(), ModConfig.overlayScaleY.get().floatValue(), -500);
    }
}
