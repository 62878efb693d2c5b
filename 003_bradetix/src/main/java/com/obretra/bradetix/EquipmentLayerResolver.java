/*
 * Chooses the looping animation for one equipment slot of a living entity. It stops when there is
 * no entity, the animatable is inactive, or the slot's item is empty. Otherwise it first asks the
 * model's equipment animations for a name. It then falls back to a "<slot>:default" animation if
 * the model defines one, and stops if neither exists.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.apache.commons.lang3.StringUtils;

public class EquipmentLayerResolver implements AnimationPredicate<AnimatableEntity<? extends class_1309>> {

    // 装备槽
    private final class_1304 slot;

    public EquipmentLayerResolver(class_1304 slot) {
        this.slot = slot;
    }

    @Override
    public PlayState test(EntityContextBase<AnimatableEntity<? extends class_1309>> entity, AnimationState<?> state) {
        class_1309 living = entity.getAnimatable().getEntity();
        if (living == null || entity.getAnimatable().isInactive()) {
            return PlayState.STOP;
        }
        class_1799 equipment = EquipmentUtil.getItemBySlot(living, slot);
        if (equipment.method_7960()) {
            return PlayState.STOP;
        }
        // 获取装备动画
        EquipmentAnimations addon = EntityGlowUtil.getModel(entity.getAnimatable().getModelId()).map(v -> v.getModelInfo().getEquipmentAnimations()).orElse(null);
        // A missing model and a model without equipment animations both leave addon null, so both
        // go straight to the default-name lookup.
        if (addon != null) {
            // 获取装备动画
            String s = addon.getAnimationName(living, slot);
            // isNoneBlank rejects null, empty and whitespace-only names, so a blank answer also
            // falls through to the default.
            if (StringUtils.isNoneBlank(s)) {
                return AnimationPredicate.playAnimation(entity, s, LoopableMode.PlayMode.LOOP);
            }
        }
        String animatableId = entity.getAnimatable().getModelId();
        // 尝试播放默认动画
        String s = slot.method_5923() + ":default";

        // The default is played only if the model actually has an animation under that name.
        if (EntityGlowUtil.getAnimation(animatableId, s).isPresent()) {
            return AnimationPredicate.playAnimation(entity, s, LoopableMode.PlayMode.LOOP);
        }
        // 如果没有默认动画，则停止
        return PlayState.STOP;
    }
}
