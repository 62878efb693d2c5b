/*
 * Chooses a looping off-hand animation for a player. The charged crossbow loop wins when neither
 * field_6252 nor method_6115 is set and the off hand holds a class_1802.field_8399 stack that
 * class_1764.method_7781 accepts. Otherwise, if the off hand is free, a changed stack is stored on
 * the player and the model's off-hand pose supplies the animation key. Every other path returns
 * STOP.
 */
package com.bradetix;

import com.obretra.bradetix.*;
import com.obretra.bradetix.LoopControl.PlayMode;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.apache.commons.lang3.StringUtils;

public class OffhandUseAction implements ActionHandler<ConditionTarget> {

  @Override
  public ActionResult handle(RenderContext<ConditionTarget> context, ActionContext<?> event) {
    class_1657 player = context.getEntity().getPlayer();
    if (player == null || context.getEntity().isSpectator()) {
      return ActionResult.STOP;
    }
    if (!player.field_6252 && !player.method_6115()) {
      class_1799 offhandStack = player.method_5998(class_1268.field_5810);
      if (offhandStack.method_7909() == class_1802.field_8399 && class_1764.method_7781(offhandStack)) {
        return ActionHandler.playAnimation(context, "hold_offhand:charged_crossbow", PlayMode.LOOP);
      }
    }

    if (canUseHand(player, class_1268.field_5810)) {
      class_1799 stack = player.method_5998(class_1268.field_5810);
      // The empty loop's result is ignored, so a held key found below can still replace it in the
      // same call.
      if (player instanceof HandItemAccessor && !isSameStack(stack, (HandItemAccessor) player, class_1268.field_5810)) {
        ((HandItemAccessor) player).setHandItem(stack, class_1268.field_5810);
        ActionHandler.playAnimation(context, "empty", PlayMode.LOOP);
      }

      HandPoseHolder actionLabelProvider = ClientModelRegistry.getModel(context.getEntity().getAnimationName())
          .map(it -> it.getCapabilities().getOffHandPose())
          .orElse(null);
      if (actionLabelProvider != null) {
        String actionLabel = actionLabelProvider.getHeldKey(player, class_1268.field_5810);
        // isNoneBlank rejects null, empty and whitespace-only labels, which fall through to STOP.
        if (StringUtils.isNoneBlank(actionLabel)) {
          return ActionHandler.playAnimation(context, actionLabel, PlayMode.LOOP);
        }
      }
    }

    return ActionResult.STOP;
  }

  private boolean isSameStack(class_1799 stack, HandItemAccessor user, class_1268 hand) {
    class_1799 storedStack = user.getHandItem(hand);
    if (storedStack.method_7986()) {
      return class_1799.method_7984(stack, storedStack);
    }
    return class_1799.method_7973(stack, storedStack);
  }

  private boolean canUseHand(class_1657 player, class_1268 hand) {
    // The hand is busy if field_6252 is set for it, or if method_6115 is set with method_6058
    // naming it.
    if (player.field_6252 && player.field_6266 == hand) {
      return false;
    }
    return (!player.method_6115() || player.method_6058() != hand);
  }

}
