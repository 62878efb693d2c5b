/*
 * Chooses a play-once swing animation for a living entity's model part. A SlashBlade in the main
 * hand of an awake entity takes precedence: it resets the parent and uses the blade's animation
 * key if the model defines it. Otherwise an active swing resets the parent on its first tick. It
 * then plays a name from the model's per-hand provider, falling back to swing_hand or
 * swing_offhand. CONTINUE leaves the choice to later helpers; STOP ends traversal.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class SwingAnimationHandler implements AnimationHelper<AnimatableObject<? extends LivingEntity>> {

    @Override
    public TraversalResult resolve(ModelPart<AnimatableObject<? extends LivingEntity>> modelPart, AnimationState<?> animationState) {
        TraversalResult result;
        LivingEntity entity = modelPart.getShape().getEntity();
        // A missing or removed entity stops traversal instead of falling through to the checks
        // below.
        if (entity == null || modelPart.getShape().isRemoved()) {
            return TraversalResult.STOP;
        }
        if (!entity.isSleeping() && SlashBladeCompat.isSlashBlade(entity.getItemInHand(InteractionHand.MAIN_HAND))) {
            if (modelPart.getParent().isActive()) {
                modelPart.getParent().reset();
            }
            String slashBladeAnimationKey = SlashBladeCompat.getAnimationKey(modelPart);
            // A blank or null key skips the blade branch and falls through to the normal swing
            // check.
            if (StringUtils.isNoneBlank(slashBladeAnimationKey)) {
                // An unregistered model stops traversal. A registered model without the key
                // returns CONTINUE, so the swing check below is not reached.
                return ModelRegistry.find(modelPart.getShape().getModelName()).map(modelAsset -> {
                    if (modelAsset.getAnimations().containsKey(slashBladeAnimationKey)) {
                        return AnimationHelper.createResult(modelPart, slashBladeAnimationKey, AnimationLoopType.Mode.PLAY_ONCE);
                    }
                    return TraversalResult.CONTINUE;
                }).orElse(TraversalResult.STOP);
            }
        }
        if (entity.swinging && !entity.isSleeping()) {
            // swingTime is 0 only on a swing's first tick, so the parent restarts once per swing
            // rather than on every tick.
            if (entity.swingTime == 0) {
                modelPart.getParent().reset();
            }
            // The per-hand provider comes from the model's sound layer. An unregistered model
            // gives null and goes straight to the default names.
            SwingAnimationProvider swingArmAnimation = ModelRegistry.find(modelPart.getShape().getModelName()).map(modelAsset -> {
                if (entity.swingingArm == InteractionHand.MAIN_HAND) {
                    return modelAsset.getSoundLayer().getMainHand();
                }
                return modelAsset.getSoundLayer().getOffHand();
            }).orElse(null);
            if (swingArmAnimation != null) {
                String animationName = swingArmAnimation.getSwingAnimation(entity, entity.swingingArm);
                if (StringUtils.isNoneBlank(animationName)) {
                    return AnimationHelper.createResult(modelPart, animationName, AnimationLoopType.Mode.PLAY_ONCE);
                }
            }
            // These default names are used when no provider exists or it returns a blank name.
            if (entity.swingingArm == InteractionHand.MAIN_HAND) {
                result = AnimationHelper.createResult(modelPart, "swing_hand", AnimationLoopType.Mode.PLAY_ONCE);
            } else {
                result = AnimationHelper.createResult(modelPart, "swing_offhand", AnimationLoopType.Mode.PLAY_ONCE);
            }
            return result;
        }
        return TraversalResult.CONTINUE;
    }
}
