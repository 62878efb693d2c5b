package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateFilter2 extends WrappedEvaluator<BlockState> {
    public BlockStateFilter2(Evaluatable<?, ExpressionTarget<BlockState>> evaluator) {
        super(evaluator);
    }

    @Override
    protected boolean isApplicable(ExpressionTarget<?> context) {
        // Passes only for a BlockState target; a null target fails, since instanceof is false for
        // null.
        return context.getTarget() instanceof BlockState;
    }
}
