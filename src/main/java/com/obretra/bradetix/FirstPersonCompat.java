/*
 * Connects to the first-person mod through its API. init must run first: it records whether either
 * mod id is loaded, and only then registers a player offset handler and sets the offset. Later
 * queries depend on that flag, and isRenderingFirstPerson also returns false off the render
 * thread.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.tr7zw.firstperson.api.FirstPersonAPI;
import dev.tr7zw.firstperson.api.PlayerOffsetHandler;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;

public class FirstPersonCompat {

    private final static String MOD_ID_NEW = "firstpersonmod";

    private final static String MOD_ID = "firstperson";

    /**
     * The registered handler reads this on every call, so a later setOffset changes its result
     * without registering again.
     */
    private static volatile float offset;

    private static boolean loaded;

    public static void init() {
        //判断模组是否加载
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID) || FabricLoader.getInstance().isModLoaded(MOD_ID_NEW);
        //如果模组加载则注册处理器并且设置偏移量
        if (loaded) {
            registerPlayerHandler();
            // 24 / 16 = 1.5, so the handler's middle coordinate becomes 1.5 - 1.5 = 0.
            setOffset(24);
        }

    }

    public static boolean isModLoaded2() {
        return loaded;
    }

    private static void registerPlayerHandler() {
        // Keeps the first and third coordinates of pos and replaces the middle one with 1.5 minus
        // the current offset.
        FirstPersonAPI.registerPlayerHandler((PlayerOffsetHandler)
                (player, tickDelta, partialTick, pos) -> new class_243(pos.method_10216(), 1.5f - offset, pos.method_10215()));
    }

    //判断是否处于第一人称
    public static boolean isRenderingFirstPerson() {
        if (!loaded) {
            return false;
        }
        if (!RenderSystem.isOnRenderThread()) {
            return false;
        }
        return FirstPersonAPI.isRenderingPlayer();
    }

    public static boolean isActive() {
        return isRenderingFirstPerson();
    }

    public static void setOffset(float offset0) {
        offset = offset0 / 16;
    }

    //判断第一人称模组是否启用
    public static boolean isFirstPersonEnabled() {
        return FirstPersonAPI.isEnabled();
    }

}
