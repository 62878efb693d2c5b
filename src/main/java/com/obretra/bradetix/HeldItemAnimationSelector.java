/*
 * Picks the looping hand-use animation for a player while an item is in use. Processing stops with
 * STOP when there is no player, the entity is a spectator, method_6115 is false or method_6113 is
 * true. Otherwise it plays a hand animation: the use key from the model's hand tracker when the
 * key is non-blank, or the default "use_mainhand" or "use_offhand".
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1657;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据玩家主副手物品控制动画
 */
public class HeldItemAnimationSelector implements ActionHandler<ConditionTarget> {
    @Override
    public ActionResult handle(RenderContext<ConditionTarget> renderContext, ActionContext<?> actionContext) {
        HandUseTracker handUseTracker;
        class_1657 player = renderContext.getEntity().getPlayer();
        if (player == null) {
            return ActionResult.STOP;
        }

        if (renderContext.getEntity().isSpectator()) {
            return ActionResult.STOP;
        }
        // 非使用物品的动画直接放弃处理
        if (!player.method_6115() || player.method_6113()) {
            return ActionResult.STOP;
        }
        // 使用中ticks为1时播放一次empty动画
        if (player.method_6048() == 1) {
            // The result of this play is ignored, so on that tick the hand animation below still
            // starts and its result is returned.
            ActionHandler.playAnimation(renderContext, "empty", LoopControl.PlayMode.PLAY_ONCE);
        }

        // Any hand other than field_5808 takes the off-hand branch below.
        if (player.method_6058() == class_1268.field_5808) {
            handUseTracker = ClientModelRegistry.getModel(renderContext.getEntity().getAnimationName()).map(modelBundle -> modelBundle.getCapabilities().getMainHandUse()).orElse(null);
            if (handUseTracker != null) {
                String useKey = handUseTracker.getUseKey(player, class_1268.field_5808);
                // With a single argument this is true only when useKey is non-null and not
                // whitespace. An empty key falls through to the default animation.
                if (StringUtils.isNoneBlank(useKey)) {
                    return ActionHandler.playAnimation(renderContext, useKey, LoopControl.PlayMode.LOOP);
                }
            }
            return ActionHandler.playAnimation(renderContext, "use_mainhand", LoopControl.PlayMode.LOOP);
        }
        // When the model is missing, or has no off-hand tracker, the default "use_offhand" is
        // played.
        handUseTracker = ClientModelRegistry.getModel(renderContext.getEntity().getAnimationName()).map(modelBundle -> modelBundle.getCapabilities().getOffHandUse()).orElse(null);
        if (handUseTracker != null) {
            String useKey = handUseTracker.getUseKey(player, class_1268.field_5810);
            if (StringUtils.isNoneBlank(useKey)) {
                return ActionHandler.playAnimation(renderContext, useKey, LoopControl.PlayMode.LOOP);
            }
        }
        return ActionHandler.playAnimation(renderContext, "use_offhand", LoopControl.PlayMode.LOOP);
    }
}
