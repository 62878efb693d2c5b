/*
 * Caches whether the bettercombat mod is in the loading mod list, and combines that flag with
 * render-state support and the model toggle.
 */
package com.obretra.bradetix;

import net.neoforged.fml.loading.LoadingModList;

public class BetterCombatCompat {
    private static final String MOD_ID = "bettercombat";
    private static boolean loaded;

    /**
     * Must run before canApply or isLoaded, since loaded stays false until then.
     */
    public static void detect() {
        loaded = LoadingModList.get().getModFileById(MOD_ID) != null;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean canApply(LayerRenderState state) {
        return loaded && RenderStateHelper.isSupported(state)
               && !ModelToggle.isActive();
    }
}
