/*
 * Supplies a layer render state tied to the local client player, fetching that player again on
 * each pose computation so the state follows whichever player object the client currently holds.
 * It always reports itself as animated, and it can tell the player's registered model that the
 * player changed.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class PlayerPoseSource extends LayerRenderState {

    public PlayerPoseSource() {
        // The player passed here may be null before a world is loaded; computePose replaces it
        // anyway.
        super(Minecraft.getInstance().player, false, false);
    }

    @Override
    public boolean isAnimated() {
        return true;
    }

    @Override
    protected ModelPart<?> computePose(float partialTick) {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player there is nothing to pose, so null is returned instead of calling
        // the parent.
        if (player == null) {
            return null;
        }
        setPlayer(player);
        return super.computePose(partialTick);
    }

    public void setPlayer(LocalPlayer localPlayer) {
        this.player = localPlayer;
    }

    public void syncWithPlayer() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        // Only a player with a model found in the registry is notified.
        PlayerModelRegistry.find(player).ifPresent((animatable) -> {
            animatable.onPlayerChanged();
        });
    }
}
