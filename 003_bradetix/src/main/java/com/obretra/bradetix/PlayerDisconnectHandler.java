/*
 * Removes from ModelRegistry the entry keyed by method_5667() of handler.method_32311(), but only
 * when ModelNetwork.hasModel reports a model for it.
 */
package com.obretra.bradetix;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class PlayerDisconnectHandler {
    public static void onPlayerDisconnect(class_3244 handler, MinecraftServer server) {
        if (ModelNetwork.hasModel(handler.method_32311())) {
            ModelRegistry.remove(handler.method_32311().method_5667());
        }
    }
}
