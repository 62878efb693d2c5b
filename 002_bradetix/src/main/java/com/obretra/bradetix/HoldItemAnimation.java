/*
 * Picks a looping held-item animation for a living entity's model part, or returns STOP when none
 * applies. While the entity is neither swinging nor using an item, ItemAnimationResolver is asked
 * first, then a charged crossbow, then fishing. If no animation was chosen and the main hand is
 * free, a changed main-hand stack is stored on HeldItemHolder entities and the parent is marked
 * dirty. The animation name then comes from the model's held-animation source in ModelRegistry.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.StringUtils;

/**
 * 手持物品动画处理器
 * 负责处理玩家和实体手持物品时的动画播放逻辑
 */
public class HoldItemAnimation implements AnimationHelper<AnimatableObject<? extends LivingEntity>> {
    /**
     * 根据实体手持物品状态获取对应的动画效果
     */
    @Override
    public TraversalResult getAnimation(ModelPart<AnimatableObject<? extends LivingEntity>> part, AnimationState<?> animationState) {
        LivingEntity entity = part.getShape().getEntity();
        // A missing entity or inactive shape ends traversal before any hand state is read or
        // written.
        if (entity == null || part.getShape().isInactive()) {
            return TraversalResult.STOP;
        }

        // 如果当前没有手臂摆动或使用物品状态
        if (!entity.swinging && !entity.isUsingItem()) {
            ItemStack mainHandStack = entity.getItemInHand(InteractionHand.MAIN_HAND);

            // Any non-null resolver result takes priority over the built-in crossbow and fishing
            // cases below.
            TraversalResult animationResult = ItemAnimationResolver.resolve(mainHandStack, part);
            if (animationResult != null) {
                return animationResult;
            }

            if (mainHandStack.is(Items.CROSSBOW) && CrossbowItem.isCharged(mainHandStack)) {
                return AnimationHelper.playAnimation(part, "hold_mainhand:charged_crossbow", AnimationLoopType.LoopMode.LOOP);
            }

            // Either signal picks the fishing animation: a player's live hook, or FishingChecker
            // for any entity.
            boolean isFishingHook = entity instanceof Player player && player.fishing != null;
            boolean isInFishingState = FishingChecker.isFishing(entity);

            if (isFishingHook || isInFishingState) {
                return AnimationHelper.playAnimation(part, "hold_mainhand:fishing", AnimationLoopType.LoopMode.LOOP);
            }
        }

        // Reached whenever no animation was chosen above, including while swinging or using the
        // other hand.
        if (isHandFree(entity, InteractionHand.MAIN_HAND)) {
            ItemStack mainHandStack = entity.getItemInHand(InteractionHand.MAIN_HAND);

            if (entity instanceof HeldItemHolder heldHolder) {
                // Storing only on change means markDirty runs once per new stack, not on every
                // call.
                if (!isSameHeldItem(mainHandStack, heldHolder, InteractionHand.MAIN_HAND)) {
                    heldHolder.setHeldItem(mainHandStack, InteractionHand.MAIN_HAND);
                    part.getParent().markDirty();
                }
            }

            // An unregistered model or a null source leaves nameSource null, and control falls
            // through to STOP.
            AnimationNameSource nameSource = ModelRegistry.find(part.getShape().getModelId()).map(owner -> owner.getModelInfo().getHeldAnimationSource()).orElse(null);

            if (nameSource != null) {
                String animationName = nameSource.getAnimationName(entity, InteractionHand.MAIN_HAND);
                // A null or blank name from the source plays nothing.
                if (StringUtils.isNoneBlank(animationName)) {
                    return AnimationHelper.playAnimation(part, animationName, AnimationLoopType.LoopMode.LOOP);
                }
            }
        }

        return TraversalResult.STOP;
    }

    /**
     * 检查实体记录的手持物品是否与传入的物品相同
     */
    private boolean isSameHeldItem(ItemStack currentItemStack, HeldItemHolder heldHolder, InteractionHand interactionHand) {
        // Decides whether the stored stack still counts as the current one.
        ItemStack previousItemStack = heldHolder.getHeldItem(interactionHand);

        // With a damaged stored stack only the item type is compared, so durability loss alone is
        // not a change; otherwise ItemStack.matches also requires equal count and components.
        if (previousItemStack.isDamaged()) {
            return ItemStack.isSameItem(currentItemStack, previousItemStack);
        }

        return ItemStack.matches(currentItemStack, previousItemStack);
    }

    /**
     * 判断实体指定手部是否处于空闲状态
     */
    private boolean isHandFree(LivingEntity entity, InteractionHand hand) {
        // A hand is busy when it is the swinging arm or the hand in use. Example: swinging the off
        // hand while not using an item leaves MAIN_HAND free.
        if (entity.swinging && entity.swingingArm == hand) {
            return false;
        }

        return !entity.isUsingItem() || entity.getUsedItemHand() != hand;
    }
}
