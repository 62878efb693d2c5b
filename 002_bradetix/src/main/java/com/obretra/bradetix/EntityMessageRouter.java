/*
 * Routes maid checks and animation calls to MaidAnimHelper only when the touhou_little_maid mod is
 * loaded, so callers need no guard of their own. Each method asks ModList again rather than
 * caching the answer. When the mod is absent, isMaid returns false and the other methods do
 * nothing.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;

public class EntityMessageRouter {
    private static final String MOD_ID = "touhou_little_maid";

    public static boolean isModLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    /**
     * Each call registers a new MaidEventListener instance, so calling this twice would register
     * two listeners on the event bus.
     */
    public static void register() {
        if (isModLoaded()) {
            NeoForge.EVENT_BUS.register(new MaidEventListener());
        }
    }

    public static boolean isMaid(Entity entity) {
        if (isModLoaded()) {
            return MaidAnimHelper.isMaid(entity);
        }
        return false;
    }

    public static void playAnimation(Entity entity, String animName, int variant) {
        if (isModLoaded()) {
            MaidAnimHelper.playRouletteAnim(entity, animName, variant);
        }
    }

    public static void sendAnimation(Entity entity, AnimationSyncPacket packet) {
        if (isModLoaded()) {
            MaidAnimHelper.applyRoamingVars(entity, packet);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void stopAnimation(Entity entity, String resetMolang) {
        if (isModLoaded()) {
            MaidAnimHelper.playMolang(entity, resetMolang);
        }
    }
}
