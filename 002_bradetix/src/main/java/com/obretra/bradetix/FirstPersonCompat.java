/*
 * Detects whether a first-person rendering mod is loaded and, if it is, registers a player offset
 * handler whose vertical offset is read from a shared volatile hand offset. init must run first,
 * because until it sets installed, isInstalled and isFirstPersonRendering report false and no
 * handler exists.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.tr7zw.firstperson.api.FirstPersonAPI;
import dev.tr7zw.firstperson.api.PlayerOffsetHandler;

import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.LoadingModList;

public class FirstPersonCompat {
    private static final String MOD_ID_LEGACY = "firstperson";

    private static final String MOD_ID_CURRENT = "firstpersonmod";

    private static volatile float handOffset;

    private static boolean installed;

    public static void init() {
        installed = LoadingModList.get().getModFileById(MOD_ID_LEGACY) != null || LoadingModList.get().getModFileById(MOD_ID_CURRENT) != null;
        if (isInstalled()) {
            registerHandler();
            setHandOffset(24.0F);
        }
    }

    public static boolean isInstalled() {
        return installed;
    }

    private static void registerHandler() {
        // Keeps the incoming x and z and replaces y with 1.5 minus handOffset; with init's default
        // of 24, that is 1.5 - 24/16 = 0.
        FirstPersonAPI.registerPlayerHandler((PlayerOffsetHandler) (player, partialTicks, vec, offset) -> new Vec3(offset.x(), (1.5F - handOffset), offset.z()));
    }

    public static boolean isFirstPersonRendering() {
        return installed && RenderSystem.isOnRenderThread() && FirstPersonAPI.isRenderingPlayer();
    }

    public static boolean isFirstPersonActive() {
        return isFirstPersonRendering();
    }

    public static void setHandOffset(float v) {
        // Stores the value in units of 1/16, so 24 becomes 1.5, and the handler lambda sees the
        // latest write because the field is volatile.
        handOffset = v / 16.0F;
    }

    public static boolean isFirstPersonEnabled() {
        return FirstPersonAPI.isEnabled();
    }
}
