/*
 * Query function that takes one axis index and returns the entity's coordinate on that axis. The
 * coordinate is blended between the previous-tick field and the current value by the render
 * partial tick.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_3532;

public class PositionFunction extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> accessor, MathFunction.Arguments args) {
        // Indices 0, 1 and 2 pick the three axes in turn. Any other index returns null instead of
        // throwing.
        int index = args.getInt(accessor, 0);
        float partialTick = accessor.getEntity().getRenderState().getPartialTick();
        class_1297 entity = accessor.getEntity().getEntity();
        switch (index) {
            case 0:
                return class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317());
            case 1:
                return class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318());
            case 2:
                return class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321());
            default:
                return null;
        }
    }

    /**
     * The only argument is the axis index.
     */
    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
