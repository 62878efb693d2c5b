/*
 * Chooses a looping off-hand animation for a living entity's model part, stopping when there is no
 * entity or the view is first person. A charged crossbow in the off hand wins while the entity
 * neither swings nor uses an item. Otherwise, if the off hand is idle, the stored held item is
 * synced, the parent animation is reset when that item changes, and the model's name source
 * supplies the animation name.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.StringUtils;

public class OffhandAnimationHelper implements AnimationHelper<AnimatableObject<? extends LivingEntity>> {
    @Override
    public TraversalResult selectAnimation(ModelPart<AnimatableObject<? extends LivingEntity>> modelPart, AnimationState<?> animationState) {
        LivingEntity entity = modelPart.getShape().getEntity();
        if (entity == null || modelPart.getShape().isFirstPerson()) {
            return TraversalResult.STOP;
        }

        if (!entity.swinging && !entity.isUsingItem()) {
            ItemStack itemStack = entity.getItemInHand(InteractionHand.OFF_HAND);
            if (itemStack.is(Items.CROSSBOW) && CrossbowItem.isCharged(itemStack)) {
                return AnimationHelper.playAnimation(modelPart, "hold_offhand:charged_crossbow", AnimationLoopType.PlayMode.LOOP);
            }
        }

        if (isOffhandIdle(entity, InteractionHand.OFF_HAND)) {
            ItemStack itemInHand = entity.getItemInHand(InteractionHand.OFF_HAND);
            // Only entities that keep a held item are synced, and a changed item resets the
            // parent's animation.
            if (entity instanceof HeldItemHolder itemHolder && !this.isSameOffhandItem(itemInHand, itemHolder, InteractionHand.OFF_HAND)) {
                itemHolder.setHeldItem(itemInHand, InteractionHand.OFF_HAND);
                modelPart.getParent().resetAnimation();
            }
            AnimationNameSource animationStateSource = (AnimationNameSource) ModelRegistry.findModel(modelPart.getShape().getModelName()).map(data -> data.getAnimationSource().getNameSource()).orElse(null);
            if (animationStateSource != null) {
                String animationName = animationStateSource.getName(entity, InteractionHand.OFF_HAND);
                // A missing model, a missing name source or a blank name falls through to STOP.
                if (StringUtils.isNoneBlank(animationName)) {
                    return AnimationHelper.playAnimation(modelPart, animationName, AnimationLoopType.PlayMode.LOOP);
                }
            }
        }

        return TraversalResult.STOP;
    }


    private boolean isSameOffhandItem(ItemStack itemStack, HeldItemHolder heldItemHolder, InteractionHand interactionHand) {
        ItemStack item = heldItemHolder.getHeldItem(interactionHand);
        // For a damaged stored item only the item type is compared, so durability loss alone does
        // not count as a change; otherwise count and components must match too.
        if (item.isDamaged()) {
            return ItemStack.isSameItem(itemStack, item);
        }
        return ItemStack.matches(itemStack, item);
    }

    private boolean isOffhandIdle(LivingEntity entity, InteractionHand interactionHand) {
        if (entity.swinging && entity.swingingArm == interactionHand) {
            return false;
        }
        return !entity.isUsingItem() || entity.getUsedItemHand() != interactionHand;
    }
}
