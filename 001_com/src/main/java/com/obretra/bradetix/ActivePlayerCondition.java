package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.apache.commons.lang3.StringUtils;

/**
 * Plays a looping animation chosen by the model's settings for the player's current vehicle.
 */
public class ActivePlayerCondition implements ActionHandler<ConditionTarget> {

    @Override
    public ActionResult evaluate(RenderContext<ConditionTarget> renderContext, ActionContext<?> actionContext) {
        class_1657 targetPlayer = renderContext.getTarget().getPlayer();
        if (targetPlayer == null || renderContext.getTarget().isDisabled()) {
            return ActionResult.STOP;
        }
        class_1297 vehicle = targetPlayer.method_31483();
        // Stops when the player rides nothing or the vehicle is no longer alive.
        if (vehicle == null || !vehicle.method_5805()) {
            return ActionResult.STOP;
        }
        CustomModelSettings settings = ClientModelRegistry.find(renderContext.getTarget().getModelName()).map(v -> v.getCapabilities().getSettings()).orElse(null);
        if (settings != null) {
            String mappedState = settings.getTypeKey(targetPlayer);
            // A blank key from the settings means no animation is played.
            if (StringUtils.isNoneBlank(mappedState)) {
                return ActionHandler.play(renderContext, mappedState, AnimationPlayback.PlayMode.LOOP);
            }
        }
        return ActionResult.STOP;
    }
}
