/*
 * Plays the animation named by the player's id when the model has data under that id. A missing
 * player or first-person view returns null instead of STOP.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.player.Player;

public class PlayerAnimationResolver implements AnimationHelper<LayerRenderState> {
    @Override
    public TraversalResult resolve(ModelPart<LayerRenderState> modelPart, AnimationState<?> animationState) {
        Player playerEntity = modelPart.getShape().getEntity();
        if (playerEntity == null || modelPart.getShape().isFirstPerson()) {
            return null;
        }
        String playerId = PlayerIdProvider.getPlayerId(playerEntity);
        if (playerId == null || ModelRegistry.findModelData(modelPart.getShape().getModelName(), playerId).isEmpty()) {
            return TraversalResult.STOP;
        }
        return AnimationHelper.playAnimation(modelPart, playerId);
    }
}
