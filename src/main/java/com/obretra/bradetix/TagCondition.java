/*
 * Checks whether the holder returned by the world's method_23753 for the entity's position is in
 * every tag named by the arguments. Arguments are parsed as identifiers in order: one that fails
 * to parse returns null, the first tag not matched returns false, and true results only when all
 * match.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class TagCondition extends EntityTypeFilter {

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> accessor, MathFunction.Arguments arguments) {
        class_1297 entity = accessor.getEntity().getEntity();

        class_6880 tag = entity.method_37908().method_23753(entity.method_24515());

        for (int i = 0; i < arguments.size(); i++) {
            class_2960 id = ParserUtils.parseIdentifier(accessor.getEntity(), arguments.getString(accessor, i));

            // Returns null even if earlier tags already matched; later arguments are neither
            // parsed nor checked.
            if (id == null) {
                return null;
            }

            if (!tag.method_40220(class_6862.method_40092(class_7924.field_41236, id))) {
                return false;
            }
        }
        return true;

    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount >= 1;
    }

}
