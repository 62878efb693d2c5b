/*
 * Chooses the looping animation for one armor slot of a living entity held by an EntityHolder.
 * selectState stops if the entity is missing or removed, or if the slot's equipment lookup reports
 * true from m_41619_. Otherwise it asks the model's ArmorModelResolver for an animation name, and
 * when that gives nothing it falls back to a "<slot>:default" part if the model has one.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class ArmorAnimationController implements AnimationController<EntityHolder<? extends LivingEntity>> {

    private final EquipmentSlot slot;

    public ArmorAnimationController(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public PlayState selectState(AnimationEvent<EntityHolder<? extends LivingEntity>> event, AnimationContext<?> context) {
        LivingEntity entity = event.getHolder().getEntity();
        if (entity == null || event.getHolder().isRemoved()) {
            return PlayState.STOP;
        }
        if (EquipmentLookup.getEquipment(entity, this.slot).m_41619_()) {
            return PlayState.STOP;
        }
        // A model not registered in ModelManager, or one whose info gives no resolver, yields null
        // here and goes straight to the fallback.
        ArmorModelResolver resolver = ModelManager.getModel(event.getHolder().getModelName()).map(info -> info.getInfo().getArmorResolver()).orElse(null);
        if (resolver != null) {
            String resolve = resolver.resolve(entity, this.slot);
            // Null or whitespace-only names from the resolver also fall through to the default.
            if (StringUtils.isNoneBlank(resolve)) {
                return AnimationController.play(event, resolve, AnimationMode.Type.LOOP);
            }
        }
        // Fall back to the slot's default animation when the model defines one
        String modelName = event.getHolder().getModelName();
        String defaultState = this.slot.m_20751_() + ":default";
        if (ModelManager.getModelPart(modelName, defaultState).isPresent()) {
            return AnimationController.play(event, defaultState, AnimationMode.Type.LOOP);
        }
        return PlayState.STOP;
    }
}
