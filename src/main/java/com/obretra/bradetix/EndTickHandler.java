/*
 * Runs at the end of each client tick. While any of six movement-related keys is held, it ends the
 * local player's animation, unless the static toggle is on. With a compatible connection the stop
 * is sent as an empty slot packet; otherwise the animation is stopped locally.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

public class EndTickHandler {
    /**
     * Shared by toggle, isToggled and onEndTick; it starts false, so by default movement cancels
     * animations.
     */
    private static boolean toggled = false;

    // Stops the playing animation once the player moves, unless toggled
    public static void onEndTick(class_310 mc) {
        class_746 player = class_310.method_1551().field_1724;
        if (isMovementKeyDown() && player != null) {
            player.getModelCapability().ifPresent(holder -> {
                if (!toggled && holder.hasAnimation()) {
                    if (NetworkHandler.isConnectedCompatible()) {
                        NetworkHandler.sendIfConnected(ModelSlotPacket.empty());
                    } else {
                        holder.stopAnimation();
                    }
                }
            });
        }
    }

    public static boolean isMovementKeyDown() {
        class_315 gameSettings = class_310.method_1551().field_1690;
        return gameSettings.field_1894.method_1434() || gameSettings.field_1881.method_1434() || gameSettings.field_1913.method_1434() || gameSettings.field_1849.method_1434() || gameSettings.field_1903.method_1434() || gameSettings.field_1832.method_1434();
    }

    public static void toggle() {
        toggled = !toggled;
    }

    public static boolean isToggled() {
        return toggled;
    }
}
