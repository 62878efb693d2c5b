/*
 * Finds out at startup whether the Sophisticated Backpacks mod is present and, if it is, registers
 * a backpack render layer.
 */
package com.obretra.bradetix;

import net.neoforged.fml.loading.LoadingModList;

public class SophisticatedBackpacksCompat {
    private static final String MOID_ID = "sophisticatedbackpacks";
    private static boolean loaded;

    /**
     * This must run before isLoaded is used, because the flag stays false until it does.
     */
    public static void init() {
        loaded = LoadingModList.get().getModFileById(MOID_ID) != null;
        if (isLoaded()) {
            LayerRegistry.getInstance().register(new BackpackLayer());
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
