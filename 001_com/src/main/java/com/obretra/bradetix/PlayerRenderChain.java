/*
 * Handles one ModelData node per call and returns resume, descend or stop to whatever drives the
 * chain. The roaming state is snapshotted when a pending step is first consumed, and rolled back
 * to that snapshot when a step turns out invalid.
 */
package com.obretra.bradetix;

/**
 * 叶子数据直接以其值继续；否则进入候选步骤的表达式，步骤无效时回滚漫游数据并停止。
 */
public class PlayerRenderChain implements Chain<ModelData> {
    @Override
    public ChainResult traverse(ChainContext<ModelData> context, MolangExpression<?> expression) {
        var data = context.getData();
        if (data.isLeaf()) {
            return Chain.resume(context, data.getLeafValue());
        }
        // If the candidate has no step, traversal stops and no rollback is done.
        return data.getCandidate().getStep().map(step -> {
            if (step.isValid()) {
                // Consuming clears the pending state, so a later visit to the same step descends
                // without taking a new snapshot.
                if (step.isPending()) {
                    step.consume();
                    context.getRoaming().takeSnapshot();
                }
                return Chain.descend(context, step.getExpression());
            } else {
                context.getRoaming().rollback();
                return ChainResult.STOP;
            }
        }).orElse(ChainResult.STOP);
    }
}
