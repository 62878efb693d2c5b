/*
 * Defines a single-method handler that takes a render context and an action context and returns an
 * ActionResult. It also offers static helpers that add a ModelPart holding one animation to the
 * context's bone group and then return ActionResult.CONTINUE.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface ActionHandler<T extends EntityAnimator<?>> {

    @NotNull
    static <T extends EntityAnimator<?>> ActionResult playAnimation(RenderContext<T> context, String animationName, LoopControl loopControl) {
        context.getBoneGroup().addPart(new ModelPart().add(animationName, loopControl));
        return ActionResult.CONTINUE;
    }

    @NotNull
    static <P extends EntityAnimator<?>> ActionResult playAnimation(RenderContext<P> context, String animationName) {
        context.getBoneGroup().addPart(new ModelPart().add(animationName));
        return ActionResult.CONTINUE;
    }

    @NotNull
    static <T extends EntityAnimator<?>> ActionResult playLoop(RenderContext<T> context, String animationName) {
        // Delegates to the three-argument playAnimation with LoopControl.PlayMode.LOOP as the loop
        // control.
        return playAnimation(context, animationName, LoopControl.PlayMode.LOOP);
    }

    ActionResult handle(RenderContext<T> context, ActionContext<?> actionContext);
}
