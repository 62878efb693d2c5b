/*
 * Chooses a state name for an arrow target: the first check that holds wins, in the order water,
 * fire, ground, with "air" as the fallback.
 */
package com.bradetix;

import net.minecraft.class_1665;

public class ArrowStateSelector implements ActionHandler<ArrowTarget> {
    @Override
    public HandlerResult selectState(ActionContext<ArrowTarget> ctx, ActionEvent<?> event) {
        class_1665 arrow = ctx.getTarget().getArrow();
        // With no arrow, the handler stops instead of choosing a state.
        if (arrow == null) return HandlerResult.STOP;
        if (arrow.method_5799()) return ActionHandler.resultFor(ctx, "water");
        if (arrow.method_5809()) return ActionHandler.resultFor(ctx, "fire");
        if (((GroundedArrow) arrow).isOnGround()) return ActionHandler.resultFor(ctx, "ground");
        return ActionHandler.resultFor(ctx, "air");
    }
}
