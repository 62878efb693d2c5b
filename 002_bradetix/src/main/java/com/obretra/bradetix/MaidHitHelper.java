/*
 * Client-side helpers that act on the entity under the crosshair. One tests whether the local
 * player is aiming at a maid they own that uses a YSM model. The other opens or closes a model
 * screen for the maid being aimed at. Both read Minecraft's current hitResult, so they reflect
 * whatever the last pick found.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Helper for maid entity interaction
 */
public class MaidHitHelper {

    /**
     * Returns true only when all of these hold: a local player exists, the hit is an EntityMaid,
     * isYsmModel() is true, and the maid's owner UUID equals the player's. Every other case gives
     * false.
     */
    public static boolean isLookingAtOwnMaid() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return false;
        }
        if (Minecraft.getInstance().hitResult instanceof EntityHitResult result) {
            if (result.getEntity() instanceof EntityMaid maid) {
                if (!maid.isYsmModel()) {
                    return false;
                }
                // A maid with no owner UUID compares unequal here, so it yields false.
                return player.getUUID().equals(maid.getOwnerUUID());
            }
            return false;
        }
        return false;
    }


    /**
     * Acts as a toggle. It opens MaidModelScreen when no screen is showing, closes it when a
     * MaidModelScreen is already open, and leaves any other open screen alone.
     */
    public static void openModelScreen() {
        if (Minecraft.getInstance().hitResult instanceof EntityHitResult result) {
            if (result.getEntity() instanceof EntityMaid maid) {
                // An empty Optional from fromMaid means the maid has no attachment data, and
                // nothing happens.
                MaidDataAttachment.fromMaid(maid).ifPresent((ModelResolver) -> {
                    String modelId = ModelResolver.getModelId();
                    ModelBundle bundle = ModelRegistry.getModels().get(modelId);
                    // A model id missing from the registry, or one whose controller config has no
                    // entries, leaves nothing to show, so no screen opens.
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getController().getConfig().getEntries().isEmpty()) {
                        return;
                    }
                    if (Minecraft.getInstance().screen == null) {
                        Minecraft.getInstance().setScreen(new MaidModelScreen(modelId, bundle.getController().getConfig(), ModelResolver));
                    } else {
                        if (!(Minecraft.getInstance().screen instanceof MaidModelScreen)) {
                            return;
                        }
                        Minecraft.getInstance().setScreen(null);
                    }
                });
            }
        }
    }
}
