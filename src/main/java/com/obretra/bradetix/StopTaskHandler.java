/*
 * Action handler for entity animators that ignores both contexts and returns ActionResult.STOP on
 * every call.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;

public class StopTaskHandler implements ActionHandler<EntityAnimator<? extends class_1309>> {
    @Override
    public ActionResult handle(
        RenderContext<EntityAnimator<? extends class_1309>> context,
        ActionContext<?> taskContext
    ) {
        return ActionResult.STOP;
    }
}
