/*
 * Wraps access to the cosmetic-armor mod: checkModLoaded caches whether that mod id is loaded, and
 * isModLoaded returns the cached flag. getCosmeticArmor forwards only slots whose method_5925() is
 * class_1304.class_1305.field_6178, returning class_1799.field_8037 for the rest.
 */
package com.obretra.bradetix;

import io.github.apace100.cosmetic_armor.CosmeticArmor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_742;

public class CosmeticArmorCompat {

    private static final String MOD_ID = "cosmetic-armor";
    /**
     * Stays false until checkModLoaded runs, so that call must come first.
     */
    private static boolean modLoaded;

    public static void checkModLoaded() {
        modLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }
    
    public static boolean isModLoaded() {
        return modLoaded;
    }

    public static class_1799 getCosmeticArmor(class_742 player, class_1304 slot) {
        if (slot.method_5925() != class_1304.class_1305.field_6178) {
            return class_1799.field_8037;
        }
        return CosmeticArmor.getCosmeticArmor(player, slot);
    }
}
