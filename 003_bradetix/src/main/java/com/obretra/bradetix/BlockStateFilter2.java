package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateFilter2 extends WrappedEvaluator<BlockState> {
    public BlockStateFilter2(Evaluatable<?, EventContext<BlockState>> evaluator) {
        super(evaluator);
    }

    @Override
    protected boolean computeValue(EventContext<?> context) {
        // Passes only for a BlockState value; a null value fails, since instanceof is false for
        // null.
        return context.getValue() instanceof BlockState;
    }
}
