/*
 * Draws a HUD panel of key/value rows from the local player's model extension, only in CUSTOM
 * overlay mode. renderLines finds the player and model, then renderLine draws one shaded row per
 * entry and advances a shared y offset.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class ModelHudRenderer {
    private static final int PANEL_WIDTH = 1000;

    public static void render(class_329 gui, class_332 context, float tickDelta) {
        if (OverlayConfig.overlayMode == OverlayConfig.OverlayMode.CUSTOM) {
            renderLines(gui, context);
        }
    }

    private static void renderLines(class_329 gui, class_332 context) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        player.getExtension(GeoModelProvider.MODEL_KEY).ifPresent(model -> {
            // Held in a one-element array so the forEach lambda can advance it; rows start at y 5.
            int[] yOffset = {5};
            model.getEntries().forEach((k, v) -> renderLine(gui, context, yOffset, k, v));
        });
    }

    private static void renderLine(class_329 gui, class_332 context, int[] yOffset, String key, String value) {
        class_327 textRenderer = gui.method_1756();
        int textY = yOffset[0];
        int rectTop = textY - 1; // Top of the rectangle
        int rectBottom = rectTop + 10; // Bottom of the rectangle
        // Rows sit 10 pixels apart from 5, so y 5, 25, 45 get the first fill and 15, 35 the
        // second.
        if ((textY - 5) % 20 == 0) {
            context.method_25294(2, rectTop, PANEL_WIDTH, rectBottom, -1068478384);
        } else {
            context.method_25294(2, rectTop, PANEL_WIDTH, rectBottom, -1068474288);
        }
        context.method_25303(textRenderer, key, 5, textY, 16777215);
        context.method_25303(textRenderer, value, 260, textY, 16777215);
        yOffset[0] += 10;
    }
}
