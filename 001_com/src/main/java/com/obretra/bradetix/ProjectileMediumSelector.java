package com.obretra.bradetix;

import net.minecraft.class_1665;

public class ProjectileMediumSelector implements ActionHandler<ArrowModelConfig> {
    @Override
    public EvaluationResult select(EvaluationContext<ArrowModelConfig> evaluationContext, ActionContext<?> actionContext) {
        class_1665 arrow = evaluationContext.getSubject().getArrow();
        // With no arrow attached, evaluation stops instead of picking a medium.
        if (arrow == null) {
            return EvaluationResult.STOP;
        }
        // The checks are ordered, so an arrow both in water and burning reports "water", and a
        // burning arrow stuck in the ground reports "fire".
        if (arrow.method_5799()) {
            return ActionHandler.resultFor(evaluationContext, "water");
        }
        if (arrow.method_5809()) {
            return ActionHandler.resultFor(evaluationContext, "fire");
        }
        if (((ArrowExtension) arrow).isInGround()) {
            return ActionHandler.resultFor(evaluationContext, "ground");
        }
        return ActionHandler.resultFor(evaluationContext, "air");
    }
}
