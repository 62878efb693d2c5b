/*
 * Looks up the registry key of the block at a small integer offset from the rendering entity and
 * returns it as a string; too large an offset gives false.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockKeyNode extends EntityContextFunction {

    @Nullable
    @Override
    protected Object getBlockKey(ExecutionScope<RenderContext<Entity>> scope, ExpressionFunction.Arguments arguments) {
        Entity entity = scope.getContext().getEntity();
        int nX = arguments.getAsInt(scope, 0);
        int nY = arguments.getAsInt(scope, 1);
        int nZ = arguments.getAsInt(scope, 2);

        // Each offset must lie within -8..8: (8, 0, -8) is looked up, while (9, 0, 0) returns
        // Boolean false rather than a key.
        if (Math.abs(nX) > 8 || Math.abs(nY) > 8 || Math.abs(nZ) > 8) {
            return false;
        }

        BlockPos pos = new BlockPos(entity.m_20185_() + nX, entity.m_20186_() + nY, entity.m_20189_() + nZ);
        BlockState state = scope.getContext().getEntity().f_19853_.m_8055_(pos);
        ResourceLocation rl = ForgeRegistries.BLOCKS.getKey(state.m_60734_());

        // A block with no registry key gives null, unlike the false returned for a range failure.
        if (rl == null) {
            return null;
        }
        return rl.toString();
    }

    @Override
    public boolean isBlockSupported(int i) {
        // Only 3 is accepted; getBlockKey reads arguments 0, 1 and 2.
        return i == 3;
    }
}
