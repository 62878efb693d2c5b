package com.obretra.bradetix;

/**
 * Plays the animation chosen for the player (ModelData2, as the server sent it) while there is
 * one, or stops.
 */
public class ModelOverrideLayer implements ActionHandler<ConditionTarget> {

    @Override
    public ActionResult handle(RenderContext<ConditionTarget> context, ActionContext<?> action) {
        ConditionTarget entity = context.getEntity();
        return entity.getPlayer().getModelData().map(data -> {
            if (data.hasAnimation()) {
                // Each played animation starts again, even the one already playing; the flag is
                // cleared first, so it restarts once.
                if (data.isAnimationChanged()) {
                    data.clearAnimationChanged();
                    context.getBoneGroup().compile();
                }
                return ActionHandler.playAnimation(context, data.getAnimation());
            } else {
                // No animation refreshes the bones and stops the chain. A player without model
                // data also stops the chain, but without a refresh.
                context.getBoneGroup().refresh();
                return ActionResult.STOP;
            }
        }).orElse(ActionResult.STOP);
    }

}
