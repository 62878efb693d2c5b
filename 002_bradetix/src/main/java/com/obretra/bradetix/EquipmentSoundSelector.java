/*
 * Picks a looping animation for a living entity's model part from what is in one equipment slot.
 * It stops when the entity is missing or inactive or the slot is empty. Otherwise it tries the
 * model's equipment sound provider first, then a default animation named after the slot.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class EquipmentSoundSelector implements AnimationHelper<AnimatableObject<? extends LivingEntity>> {

    private final EquipmentSlot slot;

    public EquipmentSoundSelector(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public TraversalResult resolve(ModelPart<AnimatableObject<? extends LivingEntity>> modelPart, AnimationState<?> animationState) {
        LivingEntity entity = modelPart.getAnimatable().getEntity();
        if (entity == null || modelPart.getAnimatable().isInactive()) {
            return TraversalResult.STOP;
        }
        if (PlayerEquipmentHelper.getEquippedItem(entity, this.slot).isEmpty()) {
            return TraversalResult.STOP;
        }
        // A missing registry entry or a missing provider both leave this null, so only the default
        // lookup runs.
        EquipmentSoundProvider equipmentSoundProvider = (EquipmentSoundProvider) ModelRegistry.getModelInfo(modelPart.getAnimatable().getModelId()).map(modelAssetInfo -> {
            return modelAssetInfo.getProperties().getEquipmentSoundProvider();
        }).orElse(null);
        if (equipmentSoundProvider != null) {
            String dynamicEquipmentSound = equipmentSoundProvider.getAnimationName(entity, this.slot);
            // A blank or null name from the provider falls through to the default rather than
            // being played.
            if (StringUtils.isNoneBlank(new CharSequence[]{dynamicEquipmentSound})) {
                return AnimationHelper.playAnimation(modelPart, dynamicEquipmentSound, AnimationPlayback.AnimationLoopType.LOOP);
            }
        }
        String modelId = modelPart.getAnimatable().getModelId();
        // For example, a slot named "head" gives "head:default", which plays only if this model
        // registers it.
        String slotName = this.slot.getName() + ":default";
        if (ModelRegistry.getAnimation(modelId, slotName).isPresent()) {
            return AnimationHelper.playAnimation(modelPart, slotName, AnimationPlayback.AnimationLoopType.LOOP);
        }
        return TraversalResult.STOP;
    }
}
