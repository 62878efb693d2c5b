/*
 * Returns one axis of movement for the entity: method_16436 is called with the render partial
 * tick, the stored field and the current coordinate, and the stored field is then subtracted from
 * the result.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_3532;

public class EntityPositionDeltaVariable extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> action, MathFunction.Arguments args) {
        int index = args.getInt(action, 0);
        float partialTick = action.getEntity().getRenderState().getPartialTick();
        class_1297 entity = action.getEntity().getEntity();
        // Index 0, 1 and 2 select the field_6014, field_6036 and field_5969 pairs; any other index
        // yields null.
        switch (index) {
            case 0:
                return class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317()) - entity.field_6014;
            case 1:
                return class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318()) - entity.field_6036;
            case 2:
                return class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321()) - entity.field_5969;
            default:
                return null;
        }
    }

    @Override
    public boolean acceptsArgCount(int expr) {
        // Exactly one argument, the axis index, is accepted.
        return expr == 1;
    }
}
