// Stand-in for the First-person Model mod's API (dev.tr7zw.firstperson.api.FirstPersonAPI): keeps the registered offset handlers.
package dev.tr7zw.firstperson.api;

import java.util.ArrayList;
import java.util.List;

public class FirstPersonAPI {
    private static final List<PlayerOffsetHandler> playerOffsetHandlers = new ArrayList<>();
    private static boolean enabled = true;
    /**
     * Always false here, unlike the mod.
     */
    private static boolean renderingPlayer;

    public static void registerPlayerHandler(PlayerOffsetHandler handler) {
        playerOffsetHandlers.add(handler);
    }

    public static boolean isRenderingPlayer() {
        return renderingPlayer;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
