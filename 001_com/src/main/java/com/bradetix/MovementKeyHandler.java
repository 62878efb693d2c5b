/*
 * Each tick, while any of six key bindings from the client options is held and a player exists,
 * checks the player's action handlers if present; when toggled is off and the handler is active,
 * it sends an empty SyncPacket to the server if the client version matches, otherwise it triggers
 * the handler locally. The static toggled flag is shared by all callers.
 */
package com.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

public class MovementKeyHandler {

    private static boolean toggled = false;

    public static void tick(class_310 client) {
        class_746 player = class_310.method_1551().field_1724;
        if (isMovementKeyDown() && player != null) {
            player.getActionHandlers().ifPresent(it -> {
                if (!toggled && it.isActive()) {
                    if (ChannelHandler.isClientVersionMatched()) {
                        ChannelHandler.sendToServer(SyncPacket.empty());
                    } else {
                        it.trigger();
                    }
                }
            });
        }
    }

    public static boolean isMovementKeyDown() {
        class_315 options = class_310.method_1551().field_1690;
        return options.field_1894.method_1434() ||
                options.field_1881.method_1434() ||
                options.field_1913.method_1434() ||
                options.field_1849.method_1434() ||
                options.field_1903.method_1434() ||
                options.field_1832.method_1434();
    }

    public static void toggle() {
        // Each call flips the state, so two calls restore it.
        toggled = !toggled;
    }

    public static boolean isToggled() {
        return toggled;
    }
}
