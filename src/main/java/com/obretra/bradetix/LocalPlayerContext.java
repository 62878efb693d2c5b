/*
 * Condition target for a client player that can hide itself; isVisible is simply the negation of
 * isFirstPersonHidden, so visibility changes only for the local player.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_746;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LocalPlayerContext extends ConditionTarget {

    public LocalPlayerContext(class_742 clientPlayerEntity) {
        // The local-player flag is true only when the given player is a class_746; the third
        // argument is always true here.
        super(clientPlayerEntity, clientPlayerEntity instanceof class_746, true);
    }

    private boolean isFirstPersonHidden() {
        if (isLocalPlayerEntity()) {
            // Short-circuit order matters: FirstPersonAPI.isEnabled is only reached after the
            // chained client check passes and the mod is known to be loaded.
            return class_310.method_1551().field_1690.method_31044().method_31034() && FirstPersonCompat.isModLoaded2() && FirstPersonCompat.isFirstPersonEnabled();
        }

        return false;
    }

    @Override
    public boolean isVisible() {
        return !isFirstPersonHidden();
    }

    public void setPlayer(class_742 player) {
        this.player = player;
    }

}
