/*
 * Plays one arrow animation, chosen by the first check that holds in a fixed order: water, then
 * fire, then the ArrowExtension flag for ground, otherwise air.
 */
package com.obretra.bradetix;

import net.minecraft.class_1665;

public class ProjectileMediumSelector implements ActionHandler<ArrowModelConfig> {
    @Override
    public ActionResult handle(RenderContext<ArrowModelConfig> evaluationContext, ActionContext<?> actionContext) {
        class_1665 arrow = evaluationContext.getEntity().getEntity();
        // With no arrow, no animation plays and the handler stops.
        if (arrow == null) {
            return ActionResult.STOP;
        }
        if (arrow.method_5799()) {
            return ActionHandler.playAnimation(evaluationContext, "water");
        }
        if (arrow.method_5809()) {
            return ActionHandler.playAnimation(evaluationContext, "fire");
        }
        if (((ArrowExtension) arrow).isEnabled()) {
            return ActionHandler.playAnimation(evaluationContext, "ground");
        }
        return ActionHandler.playAnimation(evaluationContext, "air");
    }
}
