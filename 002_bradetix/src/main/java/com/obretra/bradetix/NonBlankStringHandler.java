/*
 * Routes a layer part by its shape name: a name with visible text goes to the shared name handler,
 * while a null, empty or whitespace-only name returns STOP.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class NonBlankStringHandler implements AnimationHelper<LayerRenderState> {
    @Override
    public TraversalResult handle(ModelPart<LayerRenderState> part, AnimationState<?> context) {
        String name = part.getShape().getName();
        if (StringUtils.isNoneBlank(name)) {
            return AnimationHelper.handleName(part, name);
        }
        return TraversalResult.STOP;
    }
}
