/*
 * Reads the block at an offset from the entity's block position and tests it against tag names.
 * The first three arguments are the x, y and z offsets, and the rest are tags, any one of which is
 * enough for true.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockTagFunction extends EntityEvaluator {
    @Override
    protected Object test(ArgumentList<EntityRef<Entity>> args, Evaluator.ExpressionArgs expressionArgs) {
        Entity entity = args.getEntity().getEntity();

        int x = expressionArgs.getInt(args, 0);
        int y = expressionArgs.getInt(args, 1);
        int z = expressionArgs.getInt(args, 2);
        // An offset beyond 8 blocks on any axis answers false without reading the world; for
        // example 0, -1, 0 checks the block below, while 9, 0, 0 is refused.
        if (Math.abs(x) > 8 || Math.abs(y) > 8 || Math.abs(z) > 8) {
            return false;
        }

        BlockState blockState = args.getEntity().getEntity().level().getBlockState(entity.blockPosition().offset(x, y, z));
        for (int index = 3; index < expressionArgs.size(); index++) {
            ResourceLocation resourceLocation = ItemParseUtil.parseResourceLocation(args.getEntity(), expressionArgs.getString(args, index));
            if (resourceLocation == null) {
                return null;
            }

            if (blockState.is(TagKey.create(Registries.BLOCK, resourceLocation))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 4;
    }
}
