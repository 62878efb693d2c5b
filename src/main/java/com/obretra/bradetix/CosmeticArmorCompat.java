/*
 * Reports whether the cosmetic-armor mod is present and fetches a player's cosmetic item for a
 * slot through that mod's API. init must run before isCosmeticArmorLoaded is asked, since the flag
 * reads false until then.
 */
package com.obretra.bradetix;

import io.github.apace100.cosmetic_armor.CosmeticArmor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_742;

public class CosmeticArmorCompat {
    private static final String MOD_ID = "cosmetic-armor";
    private static boolean cosmeticArmorLoaded = false;

    public static void init() {
        cosmeticArmorLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isCosmeticArmorLoaded() {
        return cosmeticArmorLoaded;
    }

    public static class_1799 getCosmeticArmor(class_742 player, class_1304 slot) {
        // CosmeticArmor 只支持盔甲槽位
        if (slot.method_5925() != class_1304.class_1305.field_6178) {
            return class_1799.field_8037; // EMPTY
        }
        return CosmeticArmor.getCosmeticArmor(player, slot);
    }
}
