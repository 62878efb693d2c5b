/*
 * Chooses the looping off-hand animation for a player each time the predicate is tested, and stops
 * for a missing or removed target. When neither field_82175_bq nor func_184587_cr is set and the
 * off-hand holds Items.field_222114_py that CrossbowItem.func_220012_d accepts, the
 * charged-crossbow clip plays. Otherwise isOffhandAvailable gates a lookup: a HandHolder player
 * has its recorded off-hand stack refreshed, then the model registered under the target's prefix
 * supplies a key through its off-hand resolver. Every other outcome returns STOP.
 */
package com.obretra.bradetix;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;

import org.apache.commons.lang3.StringUtils;

/**
 * 副手动画：副手持有已装填的弩或其他物品时，播放对应的副手动画
*/
public class OffhandAnimation implements AnimationPredicate<Animatable> {

    @Override
    public PlayState test(AnimationEvent<Animatable> event, AnimationContext<?> context) {
        PlayerEntity livingEntity = event.getTarget().getPlayer();
        if (livingEntity == null || event.getTarget().isRemoved()) {
            return PlayState.STOP;
        }

        if (!livingEntity.field_82175_bq && !livingEntity.func_184587_cr()) {
            ItemStack offhandItem = livingEntity.func_184586_b(Hand.OFF_HAND);
            if (offhandItem.func_77973_b() == Items.field_222114_py && CrossbowItem.func_220012_d(offhandItem)) {
                return AnimationPredicate.play(event, "hold_offhand:charged_crossbow", AnimationPlayback.LoopType.LOOP);
            }
        }

        if (isOffhandAvailable(livingEntity, Hand.OFF_HAND)) {
            ItemStack offhandItem = livingEntity.func_184586_b(Hand.OFF_HAND);

            if (livingEntity instanceof HandHolder) {
                // 副手物品发生变化时，记录新物品并先切换到空动画
                if (!isSameStack(offhandItem, (HandHolder) livingEntity, Hand.OFF_HAND)) {
                    ((HandHolder) livingEntity).setItemInHand(offhandItem, Hand.OFF_HAND);
                    // The result of playing the empty clip is discarded, so it only resets the
                    // animation before the resolver's key, if any, plays in this same call.
                    AnimationPredicate.play(event, "empty", AnimationPlayback.LoopType.LOOP);
                }
            }
            // With no model for the prefix, or no resolver on that model, this stays null and the
            // predicate falls through to STOP.
            OffhandModelResolver offhandModelResolver = ModelRegistry.get(event.getTarget().getModelPrefix())
                    .map(model -> model.getModel().getOffhandResolver()).orElse(null);
            if (offhandModelResolver != null) {
                String playPath = offhandModelResolver.getOffhandKey(livingEntity, Hand.OFF_HAND);
                if (StringUtils.isNoneBlank(playPath)) {
                    return AnimationPredicate.play(event, playPath, AnimationPlayback.LoopType.LOOP);
                }
            }
        }

        return PlayState.STOP;
    }

    /**
     * Compares against the stack recorded on the holder, using func_179545_c when that recorded
     * stack's func_77951_h is true and func_77989_b otherwise.
     */
    private boolean isSameStack(ItemStack stack, HandHolder holder, Hand hand) {
        ItemStack itemStack = holder.getItemInHand(hand);
        if (itemStack.func_77951_h()) {
            return ItemStack.func_179545_c(stack, itemStack);
        }
        return ItemStack.func_77989_b(stack, itemStack);
    }

    private boolean isOffhandAvailable(PlayerEntity livingEntity, Hand offhand) {
        if (livingEntity.field_82175_bq && livingEntity.field_184622_au == offhand) {
            return false;
        }
        else if (!livingEntity.func_184587_cr() || livingEntity.func_184600_cs() != offhand) {
            return true;
        }
        return false;
    }
}
