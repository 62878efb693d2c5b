/*
 * Checks whether the holder that the target entity's level returns for the entity's block position
 * belongs to every tag the arguments name; each argument is parsed into a location and wrapped as
 * a tag key on class_7924.field_41236.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class EntityTagFunction extends ConditionBase {

    @Override
    protected Object evaluateForEntity(ConditionContext<EntityHolder<class_1297>> ctx, ConditionArgs.Variables vars) {
        class_1297 entity = ctx.getTarget().getEntity();
        // Looked up once before the loop and reused for every tag.
        class_6880 biome = entity.method_37908().method_23753(entity.method_24515());
        // Stops at the first failure: an unparseable argument gives null and a tag the holder
        // lacks gives false; true comes only when all pass. Example: with tags A and B, where B is
        // unmatched, it returns false after two checks.
        for (int i = 0; i < vars.size(); i++) {
            class_2960 location = ResourceLocationParser.parse(ctx.getTarget(), vars.getValue(ctx, i));
            if (location == null) {
                return null;
            }
            if (!biome.method_40220(class_6862.method_40092(class_7924.field_41236, location))) {
                return false;
            }
        }
        return true;

    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 1;
    }
}
