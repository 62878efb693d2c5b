/*
 * Chooses the looping main-hand hold animation for a living entity, or STOP. When f_20911_ and
 * m_6117_() are both false, the first match wins among a registry result for the main-hand stack,
 * a charged crossbow and fishing. Failing those, a main hand that isHandAvailable accepts is
 * synced into HandedEntity and mapped to a key by the capability's animation provider. A missing
 * entity, invalid holder, absent provider or blank key ends in STOP.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.StringUtils;

public class HeldItemAnimationHandler implements AnimationSource<EntityHolder<? extends LivingEntity>> {
    @Override
    public AnimationResult resolve(AnimationContext<EntityHolder<? extends LivingEntity>> context, MolangScope<?> scope) {
        LivingEntity livingEntity = context.getHolder().getEntity();
        if (livingEntity == null || context.getHolder().isInvalid()) {
            return AnimationResult.STOP;
        }
        // Both flags must be false, so the override, crossbow and fishing cases are skipped while
        // either holds, whichever hand is involved.
        if (!livingEntity.f_20911_ && !livingEntity.m_6117_()) {
            ItemStack itemStack = livingEntity.m_21120_(InteractionHand.MAIN_HAND);
            AnimationResult result = ItemAnimationRegistry.resolve(itemStack, context);
            if (result != null) {
                return result;
            }
            if (itemStack.m_150930_(Items.f_42717_) && CrossbowItem.m_40932_(itemStack)) {
                return AnimationSource.play(context, "hold_mainhand:charged_crossbow", PlayMode.LOOP);
            }
            // Either a non-null f_36083_ on a player or FishingCompat's own check selects the
            // fishing loop.
            boolean hasFishingHook = (livingEntity instanceof Player) && ((Player) livingEntity).f_36083_ != null;
            boolean isFishing = FishingCompat.isFishing(livingEntity);
            if (hasFishingHook || isFishing) {
                return AnimationSource.play(context, "hold_mainhand:fishing", PlayMode.LOOP);
            }
        }
        if (isHandAvailable(livingEntity, InteractionHand.MAIN_HAND)) {
            ItemStack mainHandItem = livingEntity.m_21120_(InteractionHand.MAIN_HAND);
            // The stored item is replaced and the queue marked dirty only when it differs, so an
            // unchanged item leaves the queue alone.
            if ((livingEntity instanceof HandedEntity) && !isSameItem(mainHandItem, (HandedEntity) livingEntity, InteractionHand.MAIN_HAND)) {
                ((HandedEntity) livingEntity).setHandItem(mainHandItem, InteractionHand.MAIN_HAND);
                context.getQueue().markDirty();
            }
            ItemAnimationProvider provider = (ItemAnimationProvider) CapabilityLookup.lookup(context.getHolder().getCapabilityHolder()).map(capability -> {
                return capability.getProvider().getAnimationProvider();
            }).orElse(null);
            if (provider != null) {
                String animationKey = provider.getAnimationKey(livingEntity, InteractionHand.MAIN_HAND);
                if (StringUtils.isNoneBlank(animationKey)) {
                    return AnimationSource.play(context, animationKey, PlayMode.LOOP);
                }
            }
        }
        return AnimationResult.STOP;
    }

    /**
     * The comparison used depends on m_41768_() of the stored item, not of the incoming stack.
     */
    private boolean isSameItem(ItemStack itemStack, HandedEntity handedEntity, InteractionHand interactionHand) {
        ItemStack handItem = handedEntity.getHandItem(interactionHand);
        return handItem.m_41768_() ? ItemStack.m_41656_(itemStack, handItem) : ItemStack.m_41728_(itemStack, handItem);
    }

    /**
     * 判断该手是否既未在挥动也未在使用物品
     */
    private boolean isHandAvailable(LivingEntity livingEntity, InteractionHand interactionHand) {
        // The hand is unavailable when f_20911_ is set with f_20912_ naming it, or m_6117_() holds
        // with m_7655_() naming it; every other case counts as available.
        if (livingEntity.f_20911_ && livingEntity.f_20912_ == interactionHand) {
            return false;
        }
        return (livingEntity.m_6117_() && livingEntity.m_7655_() == interactionHand) ? false : true;
    }
}
