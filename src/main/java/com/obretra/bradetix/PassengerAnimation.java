/*
 * Plays a looping animation for a player when the first entity listed by method_5685 passes
 * method_5805, and stops for a missing or spectating target. The animation key comes from the
 * passenger resolver of the model registered under the target's animation name.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.apache.commons.lang3.StringUtils;

/**
 * 乘客动画：玩家身上有存活的乘客时，播放模型提供的乘客动画
*/
public class PassengerAnimation implements ActionHandler<ConditionTarget> {
    @Override
    public ActionResult handle(RenderContext<ConditionTarget> event, ActionContext<?> context) {
        class_1657 livingEntity = event.getEntity().getPlayer();
        if (livingEntity == null || event.getEntity().isSpectator()) {
            return ActionResult.STOP;
        }

        // Only the first entry is examined; if it fails method_5805, later entries are not
        // considered.
        class_1297 vehicle = livingEntity.method_5685().isEmpty() ? null : livingEntity.method_5685().get(0);
        if (vehicle == null || !vehicle.method_5805()) {
            return ActionResult.STOP;
        }

        PassengerTagResolver passengerModelResolver = ClientModelRegistry.getModel(event.getEntity().getAnimationName())
                .map(model -> model.getCapabilities().getPassengerTags()).orElse(null);
        // A missing model, a missing resolver or a blank key all fall through to STOP.
        if (passengerModelResolver != null) {
            String playPath = passengerModelResolver.getKey(livingEntity);
            if (StringUtils.isNoneBlank(playPath)) {
                return ActionHandler.playAnimation(event, playPath, LoopControl.PlayMode.LOOP);
            }
        }

        return ActionResult.STOP;
    }
}
