package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ArrowEntityAccessor;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class MobEffectAmplifierFunction extends AmplifierFunction<class_1297> {
    @Override
    public boolean isInstant(int duration) {
        // A duration of exactly 1 counts as instant.
        return duration == 1;
    }

    /**
     * Returns the amplifier plus one, so 0 means the effect is absent. Null means the id could not
     * be resolved or the entity has no effects to check.
     */
    @Override
    protected Object getAmplifier(MolangStruct<EntityTarget<class_1297>> struct, MolangFunction.Arguments arguments) {
        class_2960 effectId = EffectIdResolver.resolve(struct.getValue(), arguments.get(struct, 0));
        if (effectId == null) {
            return null;
        }
        class_1291 mobEffect = (class_1291) class_2378.field_11159.method_10223(effectId);
        if (mobEffect == null) {
            // An unknown id is reported and treated as absent, not as null.
            struct.getValue().report("Unknown effect id: %s", effectId);
            return 0;
        }
        // Arrows carry their own potion effect list and are checked before the living-entity path.
        if (struct.getValue().getEntity() instanceof class_1667) {
            for (class_1293 mobEffectInstance : ((ArrowEntityAccessor) struct.getValue().getEntity()).getPotionEffects()) {
                if (mobEffectInstance.method_5579() == mobEffect) {
                    return mobEffectInstance.method_5578() + 1;
                }
            }
            return 0;
        }
        if (!(struct.getValue().getEntity() instanceof class_1309 livingEntity)) {
            return null;
        }
        class_1293 mobEffectInstance = livingEntity.method_6112(mobEffect);
        if (mobEffectInstance != null) {
            return mobEffectInstance.method_5578() + 1;
        }
        return 0;
    }
}
