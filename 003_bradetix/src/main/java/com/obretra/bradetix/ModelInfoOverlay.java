/*
 * Draws a HUD table of the local player's model info lines, only while the config render mode is
 * CUSTOM. Each info/description pair becomes one 10-pixel row with a translucent background strip.
 * Info text goes at x=5, descriptions at x=260, and the first row starts at y=5.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class ModelInfoOverlay implements IGuiOverlay {

    private static final int Z_LEVEL = 1000;

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (ModelConfig.renderMode != ModelConfig.RenderMode.CUSTOM) return;

        renderInfo(gui, guiGraphics);
    }

    private static void renderInfo(ForgeGui gui, GuiGraphics guiGraphics) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // No local player, for example before a world is joined, means nothing is drawn.
        if (player == null) return;

        player.getCapability(ModelInfoCapability.CAPABILITY).ifPresent(modelInfo -> {
            // A one-element array lets the lambda advance the row position, which a plain local
            // could not do because lambdas need effectively final locals.
            int[] currentHeight = new int[]{5};
            modelInfo.getInfoLines().forEach(((info, description) -> {
                drawRow(gui, guiGraphics, currentHeight, info, description);
            }));
        });
    }

    private static void drawRow(ForgeGui gui, GuiGraphics guiGraphics, int[] currentHeight, String info, String description) {
        Font font = gui.m_93082_();
        // Rows start at 5 and step by 10, so the background colour alternates: h=5 gives
        // (5-5)%20=0 for the first colour, h=15 gives 10 for the second, and h=25 gives 0 again.
        if ((currentHeight[0] - 5) % 20 == 0) {
            guiGraphics.m_280509_(2, currentHeight[0] - 1, Z_LEVEL, currentHeight[0] + 9, 0xC0505050);
        } else {
            guiGraphics.m_280509_(2, currentHeight[0] - 1, Z_LEVEL, currentHeight[0] + 9, 0xC0506050);
        }

        guiGraphics.m_280488_(font, info, 5, currentHeight[0], 0xFFFFFF);
        guiGraphics.m_280488_(font, description, 260, currentHeight[0], 0xFFFFFF);
        // Advancing by the row height after drawing keeps the next row's strip directly below this
        // one.
        currentHeight[0] += 10;
    }
}
