package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;

/**
 * The client's second entity-load handler and its disconnect handler.
 */
@Environment(EnvType.CLIENT)
public class EntityEventHandler {
    // Pending model data is applied by EntityLoadHandler, which runs first; nothing else is done
    // on load.
    public static void onEntityLoad(class_1297 entity, class_638 level) {
    }

    // Leaving a server drops the model the client decoded for it.
    public static void onDisconnect(class_634 handler, class_310 client) {
        // Runs on every disconnect; neither the handler nor the client is used.
        ClientModelRegistry.clearLocalModel();
    }
}
