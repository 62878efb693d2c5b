/*
 * Reads the block state at an offset from the entity's block position and tests it against the
 * block tags given after the three offset arguments.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BlockTagNearbyCondition extends ConditionBase {
    @Override
    protected Object evaluate(ConditionContext<EntityHolder<class_1297>> conditionContext, ConditionArgs.Variables variables) {
        class_1297 entity = conditionContext.getHolder().getEntity();
        int arg = variables.getInt(conditionContext, 0);
        int arg2 = variables.getInt(conditionContext, 1);
        int arg3 = variables.getInt(conditionContext, 2);
        // Each offset is limited to 8 blocks either way. For example, (0, -9, 0) returns false
        // without reading the world.
        if (Math.abs(arg) > 8 || Math.abs(arg2) > 8 || Math.abs(arg3) > 8) {
            return false;
        }
        class_2680 blockState = conditionContext.getHolder().getEntity().method_37908().method_8320(entity.method_24515().method_10069(arg, arg2, arg3));
        // Every tag must match. An unresolvable id returns null immediately, and the first tag the
        // block lacks returns false.
        for (int i = 3; i < variables.size(); i++) {
            class_2960 location = TagIdResolver.resolve(conditionContext.getHolder(), variables.getString(conditionContext, i));
            if (location == null) {
                return null;
            }
            if (!blockState.method_26164(class_6862.method_40092(class_7924.field_41254, location))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean minArgCount(int argsSize) {
        // Three offsets plus at least one tag.
        return argsSize >= 4;
    }
}
