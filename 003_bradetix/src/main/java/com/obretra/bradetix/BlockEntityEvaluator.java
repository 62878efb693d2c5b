/*
 * Restricts a wrapped block expression to targets whose underlying object is a BlockBehaviour by
 * overriding isApplicable, while WrappedEvaluator handles the evaluation itself.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockEntityEvaluator extends WrappedEvaluator<BlockBehaviour> {

    public BlockEntityEvaluator(Evaluatable<?, ExpressionTarget<BlockBehaviour>> evaluator) {
        super(evaluator);
    }

    @Override
    protected boolean isApplicable(ExpressionTarget<?> expressionTarget) {
        return expressionTarget.getTarget() instanceof BlockBehaviour;
    }
}
