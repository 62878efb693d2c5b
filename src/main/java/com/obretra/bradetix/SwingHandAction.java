/*
 * Chooses a swing animation for the rendered player, returning STOP when there is no player or the
 * entity is a spectator. A main-hand item recognised by SlashBladeHelper with a non-blank blade
 * name takes priority. Otherwise, while field_6252 is set, a hand-specific key from the model's
 * capabilities is tried before falling back to swing_hand or swing_offhand. In every other case it
 * returns CONTINUE.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1657;

import org.apache.commons.lang3.StringUtils;

public class SwingHandAction implements ActionHandler<ConditionTarget> {
    @Override
    public ActionResult handle(RenderContext<ConditionTarget> renderContext, ActionContext<?> actionContext) {
        class_1657 player = renderContext.getEntity().getPlayer();
        if (player == null || renderContext.getEntity().isSpectator()) {
            return ActionResult.STOP;
        }
        // If the blade name is blank, execution falls through to the generic swing logic below.
        if (!player.method_6113() && SlashBladeHelper.isSlashBladeItem(player.method_5998(class_1268.field_5808))) {
            if (renderContext.getBoneGroup().isVisible()) {
                ActionHandler.playAnimation(renderContext, "empty", LoopControl.PlayMode.PLAY_ONCE);
            }
            String bladeName = SlashBladeHelper.getBladeName(renderContext);
            if (StringUtils.isNoneBlank(bladeName)) {
                // Plays the animation named after the blade if the model defines one, and returns
                // CONTINUE if not. STOP is returned when no model is registered for the animation
                // name.
                return ClientModelRegistry.getModel(renderContext.getEntity().getAnimationName()).map(model -> {
                    if (model.getAnimations().containsKey(bladeName)) {
                        return ActionHandler.playAnimation(renderContext, bladeName, LoopControl.PlayMode.PLAY_ONCE);
                    }
                    return ActionResult.CONTINUE;
                }).orElse(ActionResult.STOP);
            }
        }
        if (player.field_6252 && !player.method_6113()) {
            if (player.field_6279 == 0) {
                ActionHandler.playAnimation(renderContext, "empty", LoopControl.PlayMode.PLAY_ONCE);
            }
            // The main-hand or off-hand key holder is chosen from field_6266. It is null when no
            // model is registered or the capability returns null.
            KeyMappingHolder holder = ClientModelRegistry.getModel(renderContext.getEntity().getAnimationName()).map(model -> {
                return (player.field_6266 == class_1268.field_5808) ? model.getCapabilities().getMainHandKey() : model.getCapabilities().getOffHandKey();
            }).orElse(null);
            if (holder != null) {
                String resolveKey = holder.resolveAnimation(player, player.field_6266);
                // A blank resolved key skips to the default swing animation.
                if (StringUtils.isNoneBlank(resolveKey)) {
                    return ActionHandler.playAnimation(renderContext, resolveKey, LoopControl.PlayMode.PLAY_ONCE);
                }
            }
            return ActionHandler.playAnimation(renderContext, player.field_6266 == class_1268.field_5808 ? "swing_hand" : "swing_offhand", LoopControl.PlayMode.PLAY_ONCE);
        }
        return ActionResult.CONTINUE;
    }
}
