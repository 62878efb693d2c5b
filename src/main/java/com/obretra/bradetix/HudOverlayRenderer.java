/*
 * Draws the local player as a HUD overlay, reading its position and two float settings from
 * ExtraPlayerRenderConfig and handing them to InventoryRenderState.renderEntity.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class HudOverlayRenderer {

    public static void renderOverlay(class_329 hud, class_332 context, float tickDelta) {

        // Nothing is drawn when the overlay is hidden, when there is no player, or when the open
        // screen is an ExcludedScreen.
        if (ExtraPlayerRenderConfig.hideOverlay.get()) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null) {
            return;
        }

        if (client.field_1755 instanceof ExcludedScreen) {
            return;
        }

        double offsetX = ExtraPlayerRenderConfig.posX.get();
        double offsetY = ExtraPlayerRenderConfig.posY.get();
        float scaleX = ExtraPlayerRenderConfig.scale.get().floatValue();
        float scaleY = ExtraPlayerRenderConfig.rotation.get().floatValue();

        // The active flag is raised only around this single render call and lowered right after
        // it.
        InventoryRenderState.setActive(true);
        InventoryRenderState.renderEntity(context, player, (float) offsetX, (float) offsetY, scaleX, scaleY, -500);
        InventoryRenderState.setActive(false);
    }
}
