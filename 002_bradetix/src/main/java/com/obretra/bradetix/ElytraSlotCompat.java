/*
 * Reports whether the elytraslot mod is present and reads the elytra a living entity has equipped
 * through that mod's services. Until detectMod has run, isElytraSlotLoaded returns false.
 */
package com.obretra.bradetix;

import com.illusivesoulworks.elytraslot.platform.Services;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public class ElytraSlotCompat {

    private static final String MOD_ID = "elytraslot";
    private static boolean loaded;

    public static void detectMod() {
        loaded = ModList.get().isLoaded("elytraslot");
    }

    public static boolean isElytraSlotLoaded() {
        return loaded;
    }

    public static ItemStack getEquippedElytra(LivingEntity livingEntity) {
        return Services.ELYTRA.getEquipped(livingEntity);
    }
}
