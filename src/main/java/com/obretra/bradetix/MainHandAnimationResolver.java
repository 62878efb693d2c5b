/*
 * Chooses a looping main-hand animation for the player behind a ConditionTarget and returns STOP
 * when none applies. Charged-crossbow and fishing poses come first, but only while the player is
 * neither swinging nor using an item. If the main hand is not busy, the cached held stack is
 * synced through HandItemAccessor, and the bone group is marked dirty when it changed. The model
 * registry's main-hand pose is then asked for an animation key.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.apache.commons.lang3.StringUtils;

public class MainHandAnimationResolver implements ActionHandler<ConditionTarget> {
    @Override
    public ActionResult handle(RenderContext<ConditionTarget> animationHandler, ActionContext<?> animationData) {
        ActionResult mainHandAnim;
        ConditionTarget animatable = animationHandler.getEntity();
        class_1657 entity = animatable.getPlayer();
        // A missing player or a spectator ends the lookup before any item is inspected.
        if (entity == null || animatable.isSpectator()) {
            return ActionResult.STOP;
        }
        // Item-specific hold animations only apply while the entity is neither swinging nor using an item
        if (!entity.field_6252 && !entity.method_6115()) {
            class_1799 heldItem = entity.method_5998(class_1268.field_5808);
            // This check runs before the fishing check, so a charged crossbow wins when both would
            // apply.
            if (heldItem.method_7909() == class_1802.field_8399 && class_1764.method_7781(heldItem)) {
                return ActionHandler.playAnimation(animationHandler, "hold_mainhand:charged_crossbow", LoopControl.PlayMode.LOOP);
            }
            boolean isFishing = (entity instanceof class_1657) && entity.field_7513 != null;
            if (isFishing) {
                return ActionHandler.playAnimation(animationHandler, "hold_mainhand:fishing", LoopControl.PlayMode.LOOP);
            }
        }
        // When the main hand is swinging or is the active using hand, the result is STOP.
        if (isNotUsingHand(entity, class_1268.field_5808)) {
            class_1799 stack = entity.method_5998(class_1268.field_5808);
            if (entity instanceof HandItemAccessor) {
                HandItemAccessor itemUsingEntity = (HandItemAccessor) entity;
                // The cache is rewritten and markDirty called only when the stacks differ, not on
                // every call.
                if (!isItemUnchanged(stack, itemUsingEntity, class_1268.field_5808)) {
                    itemUsingEntity.setHandItem(stack, class_1268.field_5808);
                    animationHandler.getBoneGroup().markDirty();
                }
            }
            // A missing model, or a model without a main-hand pose, leaves null and falls through
            // to STOP.
            HandPoseHolder animatableItem = ClientModelRegistry.getModel(animatable.getAnimationName()).map(bundle -> bundle.getCapabilities().getMainHandPose()).orElse(null);
            if (animatableItem != null) {
                String animationId = animatableItem.getHeldKey(entity, class_1268.field_5808);
                // A null, empty or whitespace-only key counts as blank and also ends in STOP.
                if (StringUtils.isNoneBlank(new CharSequence[]{animationId})) {
                    mainHandAnim = ActionHandler.playAnimation(animationHandler, animationId, LoopControl.PlayMode.LOOP);
                    return mainHandAnim;
                }
            }
            mainHandAnim = ActionResult.STOP;
        } else {
            mainHandAnim = ActionResult.STOP;
        }
        return mainHandAnim;
    }

    /**
     * The comparison method is picked from the cached stack's method_7986 result, not from the new
     * stack.
     */
    private boolean isItemUnchanged(class_1799 stack, HandItemAccessor entityLiving, class_1268 hand) {
        class_1799 itemstack = entityLiving.getHandItem(hand);
        if (itemstack.method_7986()) {
            return class_1799.method_7984(stack, itemstack);
        }
        return class_1799.method_7973(stack, itemstack);
    }

    /**
     * This gives false when the given hand is swinging or is the hand in use. For example, using
     * an item in the off hand still gives true for the main hand.
     */
    private boolean isNotUsingHand(class_1309 entity, class_1268 hand) {
        if (entity.field_6252 && entity.field_6266 == hand) {
            return false;
        }
        return !entity.method_6115() || entity.method_6058() != hand;
    }
}
