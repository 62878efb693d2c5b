package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface ActionHandler<T extends EntityAnimator<?>> {

    @NotNull
    static <T extends EntityAnimator<?>> EvaluationResult playAnimation(EvaluationContext<T> context, String animationName, LoopControl loopControl) {
        context.getActions().add(new AnimationAction().create(animationName, loopControl));
        return EvaluationResult.CONTINUE;
    }

    @NotNull
    static <P extends EntityAnimator<?>> EvaluationResult playAnimation(EvaluationContext<P> context, String animationName) {
        context.getActions().add(new AnimationAction().create(animationName));
        return EvaluationResult.CONTINUE;
    }

    @NotNull
    static <T extends EntityAnimator<?>> EvaluationResult playLoop(EvaluationContext<T> context, String animationName) {
        return playAnimation(context, animationName, LoopControl.PlayMode.LOOP);
    }

    /**
     * Returning STOP ends evaluation; CONTINUE lets later handlers run.
     */
    EvaluationResult handle(EvaluationContext<T> context, ActionContext<?> actionContext);
}
