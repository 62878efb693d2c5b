/*
 * Plays the configured loop by name, except when method_1493 on the client is true, in which case
 * it stops without playing.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;

public class NamedStateHandler<T extends EntityAnimator<?>> implements ActionHandler<T> {

    private final String conditionName;

    public NamedStateHandler(String conditionName) {
        this.conditionName = conditionName;
    }

    @Override
    public ActionResult handle(RenderContext<T> conditionContext, ActionContext<?> context) {
        if (class_310.method_1551().method_1493()) {
            return ActionResult.STOP;
        }
        return ActionHandler.playLoop(conditionContext, conditionName);
    }
}
