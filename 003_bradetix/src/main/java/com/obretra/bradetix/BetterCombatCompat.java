/*
 * Caches whether the bettercombat mod file is present at loading, and gates items on that flag
 * plus the weapon rule and the config switch.
 */
package com.obretra.bradetix;

import net.minecraftforge.fml.loading.LoadingModList;

public class BetterCombatCompat {
    private static final String MOD_ID = "bettercombat";

    private static boolean loaded;

    /**
     * Must run before isLoaded or isEnabled, since until then the flag stays false and both report
     * false.
     */
    public static void init() {
        loaded = LoadingModList.get().getModFileById("bettercombat") != null;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isEnabled(CombatItem item) {
        return loaded
                && CombatItemRules.isWeapon(item)
                && !CombatConfig.isDisabled();
    }
}
