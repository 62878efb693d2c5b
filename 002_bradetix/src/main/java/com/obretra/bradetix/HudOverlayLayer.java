/*
 * Draws the local player's entity as a HUD overlay at a configured position, scale and rotation.
 * render draws nothing when the GUI is hidden, the debug screen is shown, the overlay is disabled
 * in config, there is no player, or a ModelScreen is open.
 */
package com.obretra.bradetix;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.NotNull;

public class HudOverlayLayer implements LayeredDraw.Layer {
    @Override
    public void render(@NotNull GuiGraphics graphics, @NotNull DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.options.hideGui || minecraft.gui.getDebugOverlay().showDebugScreen()) {
            return;
        }
        if (((Boolean) OverlayConfig.DISABLE_OVERLAY.get()).booleanValue()) {
            return;
        }
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }
        Screen screen = minecraft.screen;

        if (screen instanceof ModelScreen) {
            return;
        }
        double intValue = ((Integer) OverlayConfig.OVERLAY_X.get()).intValue();
        double intValue2 = ((Integer) OverlayConfig.OVERLAY_Y.get()).intValue();
        float floatValue = ((Double) OverlayConfig.OVERLAY_SCALE.get()).floatValue();
        float floatValue2 = ((Double) OverlayConfig.OVERLAY_ROTATION.get()).floatValue();
        // The in-GUI flag is on only around this single renderEntity call, so other entity
        // rendering sees it cleared.
        GuiEntityRenderer.setRenderingInGui(true);
        GuiEntityRenderer.renderEntity(graphics, player, (float) intValue, (float) intValue2, floatValue, floatValue2, -500);
        GuiEntityRenderer.setRenderingInGui(false);
    }
}
