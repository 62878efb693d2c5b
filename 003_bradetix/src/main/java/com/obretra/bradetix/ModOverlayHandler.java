/*
 * Draws a preview of the local player on the text overlay each time Forge fires the text event on
 * the client. It returns early when the enabled setting is true, when there is no player, or while
 * the config screen is open, and otherwise renders at the configured position, scale and rotation.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class ModOverlayHandler {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Text event) {
        if (ExtraRenderConfig.enabled.get()) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }

        if (minecraft.field_71462_r instanceof ExtraRenderConfigScreen) {
            return;
        }

        double x = ExtraRenderConfig.x.get();
        double y = ExtraRenderConfig.y.get();
        float scale = ExtraRenderConfig.scale.get().floatValue();
        float rotation = ExtraRenderConfig.rotation.get().floatValue();

        // The rendering flag is set only around this call, so code that checks it sees true just
        // while the preview draws; an exception from render would leave it set.
        PlayerPreviewRenderer.setRendering(true);
        PlayerPreviewRenderer.render(player, x, y, scale, rotation, -500);
        PlayerPreviewRenderer.setRendering(false);
    }
}
