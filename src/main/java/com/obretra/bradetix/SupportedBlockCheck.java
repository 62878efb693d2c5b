/*
 * Tests whether the block at a small offset from the entity's method_24515 position carries every
 * block tag named in the arguments from index 3 on. If any axis offset exceeds 8 in absolute
 * value, the result is false without reading the world.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class SupportedBlockCheck extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> accessor, MathFunction.Arguments arguments) {
        class_1297 entity = accessor.getEntity().getEntity();
        int x = arguments.getInt(accessor, 0);
        int y = arguments.getInt(accessor, 1);
        int z = arguments.getInt(accessor, 2);
        // For example, (0, -9, 0) fails here, while (8, -8, 8) is read.
        if (Math.abs(x) > 8 || Math.abs(y) > 8 || Math.abs(z) > 8) {
            return false;
        }
        class_2680 iBlockState = accessor.getEntity().getEntity().method_37908()
                .method_8320(entity.method_24515().method_10069(x, y, z));
        for (int i = 3; i < arguments.size(); i++) {
            class_2960 parseIdentifier = ParserUtils.parseIdentifier(accessor.getEntity(), arguments.getString(accessor, i));
            // An unparsable identifier yields null rather than false, but only when no earlier tag
            // has already failed.
            if (parseIdentifier == null) {
                return null;
            }
            if (!iBlockState.method_26164(class_6862.method_40092(class_7924.field_41254, parseIdentifier))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int arguments) {
        // Three offsets plus at least one tag.
        return arguments >= 4;
    }
}
