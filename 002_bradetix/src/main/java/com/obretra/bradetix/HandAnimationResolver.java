/*
 * Chooses the looping item-use animation for a living entity's model in third person. It stops
 * when there is no entity, the view is first person, the entity is not using an item or it is
 * sleeping. Otherwise it looks up the model's emote source for the hand in use through
 * ModelRegistry and plays the name that source returns. It falls back to use_mainhand or
 * use_offhand when the model has no source or the name is blank.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class HandAnimationResolver implements AnimationHelper<AnimatableObject<? extends LivingEntity>> {
    @Override
    public TraversalResult resolve(ModelPart<AnimatableObject<? extends LivingEntity>> modelPart, AnimationState<?> animationState) {
        LivingEntity entity = modelPart.getShape().getEntity();
        if (entity != null && !modelPart.getShape().isFirstPerson()) {
            if (!entity.isUsingItem() || entity.isSleeping()) {
                return TraversalResult.STOP;
            }
            int ticksUsingItem = entity.getTicksUsingItem();
            if (ticksUsingItem == 1) {
                modelPart.getParent().getHeight();
            }
            // Any hand other than MAIN_HAND takes the off-hand branch below.
            if (entity.getUsedItemHand() == InteractionHand.MAIN_HAND) {
                HandAnimationSource handAnimationSource = ModelRegistry.findModel(modelPart.getShape().getModelName()).map(modelAssets -> {
                    return modelAssets.getHandStates().getMainHandEmote();
                }).orElse(null);
                if (handAnimationSource != null) {
                    String animationName = handAnimationSource.getAnimationName(entity, InteractionHand.MAIN_HAND);
                    // isNoneBlank rejects null, empty and whitespace-only names, so a source that
                    // yields no usable name falls through to the default animation.
                    if (StringUtils.isNoneBlank(new CharSequence[]{animationName})) {
                        return AnimationHelper.playAnimation(modelPart, animationName, AnimationLoopType.PlayMode.LOOP);
                    }
                }
                return AnimationHelper.playAnimation(modelPart, "use_mainhand", AnimationLoopType.PlayMode.LOOP);
            }
            // Same lookup as the main-hand branch, but it reads the off-hand emote and passes
            // OFF_HAND to it.
            HandAnimationSource handAnimationSource2 = ModelRegistry.findModel(modelPart.getShape().getModelName()).map(modelAssets2 -> {
                return modelAssets2.getHandStates().getOffHandEmote();
            }).orElse(null);
            if (handAnimationSource2 != null) {
                String animationName2 = handAnimationSource2.getAnimationName(entity, InteractionHand.OFF_HAND);
                if (StringUtils.isNoneBlank(new CharSequence[]{animationName2})) {
                    return AnimationHelper.playAnimation(modelPart, animationName2, AnimationLoopType.PlayMode.LOOP);
                }
            }
            return AnimationHelper.playAnimation(modelPart, "use_offhand", AnimationLoopType.PlayMode.LOOP);
        }
        return TraversalResult.STOP;
    }
}
