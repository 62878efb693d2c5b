/*
 * Checks whether the biome at the entity's block position carries any of the biome tags named in
 * the arguments.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class BiomeTagCondition extends ConditionBase {
    @Override
    protected Object evaluate(ConditionContext<EntityHolder<class_1297>> conditionContext, ConditionArgs.Variables args) {
        class_1297 entity = conditionContext.getHolder().getEntity();
        class_6880 biome = entity.method_37908().method_23753(entity.method_24515());
        // Tags are tried in argument order and the first match returns true. An id that cannot be
        // resolved returns null at once, even if a later tag would match. No match gives false.
        for (int i = 0; i < args.size(); i++) {
            class_2960 location = TagIdResolver.resolve(conditionContext.getHolder(), args.getString(conditionContext, i));
            if (location == null) {
                return null;
            }
            if (biome.method_40220(class_6862.method_40092(class_7924.field_41236, location))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean minArgCount(int argsSize) {
        // At least one tag argument is required.
        return argsSize >= 1;
    }
}
