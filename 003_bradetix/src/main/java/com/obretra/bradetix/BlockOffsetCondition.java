/*
 * Reads three integer offsets from a Molang call and, when each lies within 8 of zero, looks up
 * the block state at the entity's position shifted by them. It returns that block's registry name
 * as a string, and returns false when any offset is larger.
 */
package com.obretra.bradetix;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 偏移量检查条件：返回实体位置偏移处（每轴最多 8 格）方块的 ID
*/
public class BlockOffsetCondition extends EntityFunctionBase {
    @Override
    protected Object evaluate(MolangScope<EntityWrapper<Entity>> scope, MolangFunction.Arguments arguments) {
        Entity entity = scope.getWrapper().getEntity();
        int dx = arguments.evalInt(scope, 0);
        int dy = arguments.evalInt(scope, 1);
        int dz = arguments.evalInt(scope, 2);
        if (Math.abs(dx) <= 8 && Math.abs(dy) <= 8 && Math.abs(dz) <= 8) {
            // The shifted coordinates stay doubles until BlockPos floors them to a block, so an
            // entity at x 3.7 with dx 2 lands in block column 5.
            BlockPos pos = new BlockPos(entity.func_226277_ct_() + (double) dx, entity.func_226278_cu_() + (double) dy, entity.func_226281_cx_() + (double) dz);
            BlockState state = scope.getWrapper().getEntity().field_70170_p.func_180495_p(pos);
            ResourceLocation location = ForgeRegistries.BLOCKS.getKey(state.func_177230_c());
            // A block with no registry key yields null, which differs from the false returned for
            // an out-of-range offset.
            return location == null ? null : location.toString();
        }
        else {
            return false;
        }
    }

    @Override
    public boolean isArgumentCountValid(int arguments) {
        return arguments == 3;
    }
}
