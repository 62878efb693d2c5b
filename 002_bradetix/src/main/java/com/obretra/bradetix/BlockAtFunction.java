/*
 * Evaluates a three-argument expression function that finds the block at an integer offset from an
 * entity and returns the block's registry id as a string. It returns false when any offset is more
 * than 8 away. It returns null when the block's key is the registry's default key.
 */
package com.obretra.bradetix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockAtFunction extends AbstractMolangFunction {

    @Override
    protected Object evaluateBlockAt(ArgumentList<EntityRef<Entity>> arguments, Evaluator.ExpressionArgs expressionArgs) {
        Entity entity = arguments.getEntity().getEntity();
        int dx = expressionArgs.getInt(arguments, 0);
        int dy = expressionArgs.getInt(arguments, 1);
        int dz = expressionArgs.getInt(arguments, 2);
        // Only blocks within 8 blocks of the entity on each axis can be queried
        if (Math.abs(dx) > 8 || Math.abs(dy) > 8 || Math.abs(dz) > 8) {
            return false;
        }
        // The entity's coordinates are floored before the offsets are added, so an entity at x =
        // -0.5 with dx = 1 gives block x = -1 + 1 = 0, not 1.
        BlockPos pos = new BlockPos(
                Mth.floor(entity.getX()) + dx,
                Mth.floor(entity.getY()) + dy,
                Mth.floor(entity.getZ()) + dz);
        BlockState blockState = (arguments.getEntity()).getEntity().level().getBlockState(pos);
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(blockState.getBlock());
        // This compares with == rather than equals, so only the very same key instance as the
        // default key maps to null.
        if (key == BuiltInRegistries.BLOCK.getDefaultKey()) {
            return null;
        }
        return key.toString();
    }

    @Override
    public boolean acceptsParamCount(int n) {
        return n == 3;
    }
}
