/*
 * Checks the biome at the entity's block position against tags, trying each argument in turn after
 * parsing it as a tag identifier.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class EntityTagMatcher extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> entityAccessor, MathFunction.Arguments arguments) {
        class_1297 entity = entityAccessor.getEntity().getEntity();
        class_6880<class_1959> biome = entity.method_37908().method_23753(entity.method_24515());
        for (int i = 0; i < arguments.size(); i++) {
            class_2960 identifier = ParserUtils.parseIdentifier(entityAccessor.getEntity(), arguments.getString(entityAccessor, i));
            // One unparseable argument returns null even if a later one would match, while a tag
            // matched earlier has already returned true.
            if (identifier == null) {
                return null;
            }
            if (biome.method_40220(class_6862.method_40092(class_7924.field_41236, identifier))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int i) {
        // At least one tag argument is required.
        return i >= 1;
    }
}
