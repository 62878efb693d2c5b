/*
 * Reports whether a player model counts as slim. It answers from ClientRenderState only when that
 * state is available and the context's perspective equals the ordinal of one perspective constant;
 * in every other case it answers false.
 */
package com.obretra.bradetix;

import net.minecraft.class_5498;
import net.minecraft.class_742;

public class PlayerModelCheck implements ContextEvaluator {
    public Boolean isSlimModel(ExecutionContext<class_742> context) {
        if (ClientRenderState.isAvailable() && PerspectiveHelper.getPerspective(context) == class_5498.field_26664.ordinal()) {
            return ClientRenderState.isEnabled();
        }
        return false;
    }

    @Override
    public Object eval(Object arg) {
        return isSlimModel((ExecutionContext) arg);
    }
}
