/*
 * Serves as the entry point for both common and client initialization. Common init reads the mod's
 * friendly version string from loader metadata into a static field, then runs server-side setup.
 * Client init hands off to the client initializer.
 */
package com.obretra.bradetix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BradeTix implements ClientModInitializer, ModInitializer {
    public static final String MOD_ID = "yes_steve_model";
    /**
     * Stays "unknown" when no mod container matches MOD_ID, because ifPresent then skips the
     * assignment.
     */
    public static String version = "unknown";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public void onInitialize() {
        FabricLoader.getInstance().getModContainer(MOD_ID)
                .ifPresent(modContainer -> version = modContainer.getMetadata().getVersion()
                        .getFriendlyString());
        com.bradetix.ServerInitializer.init();
    }

    public void onInitializeClient() {
        ClientInitializer.init();
    }
}
