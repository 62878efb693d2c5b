/*
 * Records whether the elytraslot mod is present and exposes a lookup of the elytra that mod has
 * equipped on an entity.
 */
package com.obretra.bradetix;

import com.illusivesoulworks.elytraslot.platform.Services;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * 这是 Fabric 特有的 elytraslot 兼容包装类
 * -- 支持 Elytra Slot 模组。
 */
public class ElytraSlotCompat {

    private static final String MOD_ID = "elytraslot";

    /**
     * Stays false until detect() runs, and isLoaded reports only this cached value.
     */
    private static boolean elytraSlotLoaded;

    public static void detect() {
        elytraSlotLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isLoaded() {
        return elytraSlotLoaded;
    }

    public static class_1799 getEquippedElytra(class_1309 entity) {
        return Services.ELYTRA.getEquipped(entity);
    }
}
