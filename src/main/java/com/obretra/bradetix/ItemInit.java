/*
 * Records at init whether the bettercombat mod is present; until init runs, loaded is false.
 * canApply also requires the target to pass the model filters and no inventory rendering to be in
 * progress.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

public class ItemInit {
    private static final String BETTER_COMBAT_MOD_ID = "bettercombat";
    private static boolean loaded;

    public static void init() {
        loaded = FabricLoader.getInstance().getModContainer(BETTER_COMBAT_MOD_ID).isPresent();
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean canApply(ConditionTarget target) {
        return loaded && ModelFilters.isApplicable(target) && !InventoryRenderState.isRenderingInventory();
    }
}
