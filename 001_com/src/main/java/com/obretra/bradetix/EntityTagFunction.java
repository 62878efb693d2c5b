/*
 * Checks whether the biome entry at the entity's block position is in every biome tag named by the
 * arguments. Each argument is parsed into a resource location with the context. A string that
 * fails to parse yields null, the first tag the biome lacks yields false, and true needs every tag
 * to match.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

public class EntityTagFunction extends EntityCondition {
    @Override
    protected Object evaluateWithContext(MolangStruct<ExecutionContext<class_1297>> molangStruct, MolangFunction.Arguments args) {
        class_1297 entity = molangStruct.getContext().getEntity();
        class_6880<class_1959> biome = entity.method_37908().method_23753(entity.method_24515());
        for (int i = 0; i < args.size(); i++) {
            class_2960 tagId = ResourceLocationUtil.parse(molangStruct.getContext(), args.getAsString(molangStruct, i));
            if (tagId == null) {
                return null;
            }
            if (!biome.method_40220(class_6862.method_40092(class_2378.field_25114, tagId))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int i) {
        // At least one tag is required; with none, the loop would never run and true would come
        // back for any entity.
        return i >= 1;
    }
}
