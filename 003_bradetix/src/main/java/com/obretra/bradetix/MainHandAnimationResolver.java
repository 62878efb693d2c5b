package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.apache.commons.lang3.StringUtils;

public class MainHandAnimationResolver implements AnimationResolver<AnimatableEntity<? extends class_1309>> {
    @Override
    public PlayState resolveAnimation(AnimationEvent<AnimatableEntity<? extends class_1309>> animationHandler, AnimationContext animationData) {
        PlayState mainHandAnim;
        AnimatableEntity<? extends class_1309> animatable = animationHandler.getAnimatable();
        class_1309 entity = animatable.getEntity();
        // A missing entity or a blocked animatable stops the main-hand animation before any
        // held-item lookup runs.
        if (entity == null || animatable.isBlocked()) {
            return PlayState.STOP;
        }
        // Item-specific hold animations only apply while the entity is neither swinging nor using an item
        if (!entity.field_6252 && !entity.method_6115()) {
            class_1799 heldItem = entity.method_5998(class_1268.field_5808);
            // Item-specific animations win over the built-in crossbow and fishing checks; null
            // means no item animation applies, so the checks below run.
            PlayState itemAnimation = ItemAnimationResolver.resolveItem(heldItem, animationHandler);
            if (itemAnimation != null) {
                return itemAnimation;
            }
            if (heldItem.method_7909() == class_1802.field_8399 && class_1764.method_7781(heldItem)) {
                return AnimationResolver.playAnimation(animationHandler, "hold_mainhand:charged_crossbow", AnimationLoopType.Playback.LOOP);
            }
            boolean isFishing = (entity instanceof class_1657) && ((class_1657) entity).field_7513 != null;
            boolean fishingState = FishingStateChecker.isFishing(entity);
            // Either check alone is enough, so non-player entities can still get the fishing pose
            // through FishingStateChecker.
            if (isFishing || fishingState) {
                return AnimationResolver.playAnimation(animationHandler, "hold_mainhand:fishing", AnimationLoopType.Playback.LOOP);
            }
        }
        // isNotUsingHand is false only when the main hand is the one swinging or the one in use,
        // and that case always stops.
        if (isNotUsingHand(entity, class_1268.field_5808)) {
            class_1799 stack = entity.method_5998(class_1268.field_5808);
            if (entity instanceof ItemUsingEntity) {
                ItemUsingEntity itemUsingEntity = (ItemUsingEntity) entity;
                // When the stack differs from the one recorded for this hand, item use restarts
                // and the context's item-using state resets.
                if (!isItemUnchanged(stack, itemUsingEntity, class_1268.field_5808)) {
                    itemUsingEntity.startUsingItem(stack, class_1268.field_5808);
                    animationHandler.getContext().resetItemUsing();
                }
            }
            // Without an item-using entity or key provider the result falls through to STOP.
            AnimationKeyProvider animatableItem = OptionalWrapper.ofNullable(animationHandler.getAnimatable().getItemUsingEntity()).map(itemUsing -> itemUsing.getAnimationData().getKeyProvider()).orElse(null);
            if (animatableItem != null) {
                String animationId = animatableItem.getAnimationKey(entity, class_1268.field_5808);
                // A null or blank animation key also ends in STOP rather than playing an empty id.
                if (StringUtils.isNoneBlank(new CharSequence[]{animationId})) {
                    mainHandAnim = AnimationResolver.playAnimation(animationHandler, animationId, AnimationLoopType.Playback.LOOP);
                    return mainHandAnim;
                }
            }
            mainHandAnim = PlayState.STOP;
        } else {
            mainHandAnim = PlayState.STOP;
        }
        return mainHandAnim;
    }

    /**
     * Compares the held stack with the one recorded for the hand, using method_7984 when the
     * recorded stack passes method_7986 and method_7973 otherwise.
     */
    private boolean isItemUnchanged(class_1799 stack, ItemUsingEntity entityLiving, class_1268 hand) {
        class_1799 itemstack = entityLiving.getUsingStack(hand);
        if (itemstack.method_7986()) {
            return class_1799.method_7984(stack, itemstack);
        }
        return class_1799.method_7973(stack, itemstack);
    }

    private boolean isNotUsingHand(class_1309 entity, class_1268 hand) {
        if (entity.field_6252 && entity.field_6266 == hand) {
            return false;
        }
        return !entity.method_6115() || entity.method_6058() != hand;
    }
}
