/*
 * Base for one-argument functions that look up an animation entry in the entity's state by a
 * string key and let subclasses turn it into an angle provider. A key for which
 * class_3544.method_15438 is true, or a key with no entry, yields null before resolveAngle runs,
 * so subclasses only receive non-null sources.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_3544;

import org.jetbrains.annotations.NotNull;

public abstract class StringLookupCondition extends EntityTypeFilter {

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> accessor,
                                   MathFunction.Arguments arguments) {
        String key = arguments.getString(accessor, 0);
        if (class_3544.method_15438(key)) {
            return null;
        }
        AngleSource source = accessor.getEntity().getState().getAnimation(key);
        if (source == null) {
            return null;
        }
        return resolveAngle(source);
    }

    protected abstract AngleProvider resolveAngle(@NotNull AngleSource source);

}
