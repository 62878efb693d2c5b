/*
 * A function with one argument, an effect identifier. It returns the entity's level of that effect
 * as amplifier + 1, or 0 when the effect is absent or unknown. It returns null when the identifier
 * cannot be parsed, or when the entity is neither a class_1667 nor a class_1309.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_1844;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class MobEffectAmplifierFunction extends EntityTypeFilter {
    @Override
    public boolean acceptsArgCount(int duration) {
        // Exactly one argument is accepted; the parameter holds an argument count.
        return duration == 1;
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> struct, MathFunction.Arguments arguments) {
        class_2960 effectId = ParserUtils.parseIdentifier(struct.getEntity(), arguments.getString(struct, 0));
        if (effectId == null) {
            return null;
        }
        // An unknown id is logged and gives 0, not null, so callers see it the same way as an
        // effect that is not applied.
        class_1291 mobEffect = (class_1291) class_2378.field_11159.method_10223(effectId);
        if (mobEffect == null) {
            struct.getEntity().logMessage("Unknown effect id: %s", effectId);
            return 0;
        }
        if (struct.getEntity().getEntity() instanceof class_1667 arrow) {
            // Gathers the arrow's effects from its component through the method_57402 callback,
            // then returns the first one whose effect is the same object as the looked-up effect.
            List<class_1293> effects = new ArrayList<>();
            arrow.method_54759().method_57825(class_9334.field_49651, class_1844.field_49274).method_57402(effects::add);
            for (class_1293 mobEffectInstance : effects) {
                if (mobEffectInstance.method_5579().comp_349() == mobEffect) {
                    // The +1 keeps 0 for "absent"; an amplifier of 0 returns 1.
                    return mobEffectInstance.method_5578() + 1;
                }
            }
            return 0;
        }
        if (!(struct.getEntity().getEntity() instanceof class_1309 livingEntity)) {
            return null;
        }
        class_1293 mobEffectInstance = livingEntity.method_6112(class_7923.field_41174.method_47983(mobEffect));
        if (mobEffectInstance != null) {
            return mobEffectInstance.method_5578() + 1;
        }
        return 0;
    }
}
