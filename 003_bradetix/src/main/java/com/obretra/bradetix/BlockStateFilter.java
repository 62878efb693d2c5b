package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Base class for filters which operate on blocks.
 *
 */
public abstract class BlockStateFilter extends AbstractEntityEvaluator<BlockBehaviour> {

    // 重写方法，判断当前数据是否支持特定类型的评估
    @Override
    protected boolean isApplicable(ExpressionTarget<?> data) {
        // 检查传入数据的主体是否是BlockBehaviour类型
        return data.getTarget() instanceof BlockBehaviour;
    }
}
