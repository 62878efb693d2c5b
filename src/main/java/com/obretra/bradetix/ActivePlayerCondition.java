/*
 * Chooses a looping animation for a rendered player from the vehicle tag settings of its model.
 * Each early exit returns STOP: no player, a spectator entity, a null result from method_31483,
 * one that fails method_5805, a model without vehicle tags, or a blank mapped key.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.apache.commons.lang3.StringUtils;

public class ActivePlayerCondition implements ActionHandler<ConditionTarget> {

    @Override
    public ActionResult handle(RenderContext<ConditionTarget> renderContext, ActionContext<?> actionContext) {
        class_1657 targetPlayer = renderContext.getEntity().getPlayer();
        if (targetPlayer == null || renderContext.getEntity().isSpectator()) {
            return ActionResult.STOP;
        }
        class_1297 vehicle = targetPlayer.method_31483();
        if (vehicle == null || !vehicle.method_5805()) {
            return ActionResult.STOP;
        }
        // A model missing from ClientModelRegistry and a model without vehicle tags both give null
        // here, so both fall through to STOP.
        VehicleTagResolver settings = ClientModelRegistry.getModel(renderContext.getEntity().getAnimationName()).map(v -> v.getCapabilities().getVehicleTags()).orElse(null);
        if (settings != null) {
            String mappedState = settings.getKey(targetPlayer);
            if (StringUtils.isNoneBlank(mappedState)) {
                return ActionHandler.playAnimation(renderContext, mappedState, LoopControl.PlayMode.LOOP);
            }
        }
        return ActionResult.STOP;
    }
}
