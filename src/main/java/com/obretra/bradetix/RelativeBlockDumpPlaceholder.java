package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Logs the id and the tags of the block at an offset (at most 8 on each axis) from the entity's
 * block position; the expression always gets null.
 */
public class RelativeBlockDumpPlaceholder extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> accessor, MathFunction.Arguments arguments) {
        EntityContext<class_1297> context = accessor.getEntity();
        // Off the client side, nothing is read or logged.
        if (!context.isClientSide()) {
            return null;
        }
        int x = arguments.getInt(accessor, 0);
        int y = arguments.getInt(accessor, 1);
        int z = arguments.getInt(accessor, 2);
        // Each offset must lie in -8..8. One axis out of range, such as (0, 9, 0), skips all
        // logging.
        if (Math.abs(x) > 8 || Math.abs(y) > 8 || Math.abs(z) > 8) {
            return null;
        }
        class_1297 entity = context.getEntity();
        // The offset is added to the entity's block position, so (0, -1, 0) reads the block one
        // below it.
        class_2680 blockState = entity.method_37908().method_8320(entity.method_24515().method_10069(x, y, z));
        context.logMessage("Name: '%s'", class_7923.field_41175.method_10221(blockState.method_26204()));
        // One line per tag, logged after the name line.
        blockState.method_40144().forEach(tag -> context.logMessage("Tag: '%s'", tag.comp_327()));
        return null;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 3;
    }
}
