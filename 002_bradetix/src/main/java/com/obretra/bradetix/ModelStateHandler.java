/*
 * Resolves a layer's state during animation traversal: an inline value is passed on directly, and
 * otherwise the model id is looked up in the registry and that model's content is traversed.
 */
package com.obretra.bradetix;

public class ModelStateHandler implements AnimationHelper<LayerRenderState> {

    @Override
    public TraversalResult handle(ModelPart<LayerRenderState> part, AnimationState<?> state) {
        LayerRenderState targetState = part.getState();
        if (targetState.isInline()) {
            return AnimationHelper.proceedWithValue(part, targetState.getInlineValue());
        }
        return (TraversalResult) PlayerModelRegistry.find(targetState.getModelId())
                .map(descriptor -> {
                    if (descriptor.isAvailable()) {
                        // 需要时先重新加载，并通知上下文发生变化
                        if (descriptor.needsReload()) {
                            descriptor.reload();
                            part.getContext().markChanged();
                        }
                        return AnimationHelper.proceed(part, descriptor.getContent());
                    }
                    // An unavailable descriptor marks the context as missing and stops, while an
                    // unknown id also stops but marks nothing.
                    part.getContext().markMissing();
                    return TraversalResult.STOP;
                }).orElse(TraversalResult.STOP);
    }
}
