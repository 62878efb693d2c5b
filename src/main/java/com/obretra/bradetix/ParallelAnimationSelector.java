package com.obretra.bradetix;

/**
 * Loops one named animation for as long as the model has it; without it the controller stops.
 */
public class ParallelAnimationSelector<T extends EntityAnimator<?>> implements ActionHandler<T> {
    private final String animationName;

    public ParallelAnimationSelector(String animationName) {
        this.animationName = animationName;
    }

    @Override
    public ActionResult handle(RenderContext<T> context, ActionContext<?> actionContext) {
        // This is checked on every call, so the loop stops as soon as the model no longer has this
        // parameter.
        if (context.getEntity().getAnimationParameter(this.animationName) == null) {
            return ActionResult.STOP;
        }
        return ActionHandler.playLoop(context, this.animationName);
    }
}
