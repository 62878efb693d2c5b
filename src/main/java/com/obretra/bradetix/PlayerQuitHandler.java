/*
 * On disconnect, removes the player's entry from ModelPaths by the player's id, but only if
 * NetworkHandler reports a matching version for that player.
 */
package com.obretra.bradetix;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class PlayerQuitHandler {
    public static void onPlayerDisconnect(class_3244 packetListener, MinecraftServer server) {
        if (NetworkHandler.playerHasMatchingVersion(packetListener.method_32311())) {
            ModelPaths.removePlayer(packetListener.method_32311().method_5667());
        }
    }
}
