/*
 * Tests whether the block at a small offset from the entity belongs to any of the listed block
 * tags. The first three arguments are integer X, Y and Z offsets, and each argument from index 3
 * on is a tag id string.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BlockNearbyTag extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> context, MathFunction.Arguments args) {
        class_1297 entity = context.getEntity().getEntity();
        int relativeX = args.getInt(context, 0);
        int relativeY = args.getInt(context, 1);
        int relativeZ = args.getInt(context, 2);
        // Offsets are limited to 8 blocks in each direction
        if (Math.abs(relativeX) <= 8 && Math.abs(relativeY) <= 8 && Math.abs(relativeZ) <= 8) {
            class_2680 blockState = context.getEntity().getEntity().method_37908()
                    .method_8320(entity.method_24515().method_10069(relativeX, relativeY, relativeZ));
            // Tags are tried in order and the first match returns true, but an id that parses to
            // null returns null before any later tag is tried, so a matching tag listed before an
            // unparsable one gives true while the reverse order gives null.
            for (int i = 3; i < args.size(); i++) {
                class_2960 tagId = ParserUtils.parseIdentifier(context.getEntity(), args.getString(context, i));
                if (tagId == null) {
                    return null;
                }
                if (blockState.method_26164(class_6862.method_40092(class_7924.field_41254, tagId))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 4;
    }
}
