package com.obretra.bradetix;

import net.minecraft.class_310;

public class NamedStateHandler<T extends Animatable<?>> implements ConditionResults<T> {

    private final String conditionName;

    public NamedStateHandler(String conditionName) {
        this.conditionName = conditionName;
    }

    @Override
    public HandlerResult resolve(ConditionContext<T> conditionContext, Context<?> context) {
        // Stops while the game reports the state checked by this call, otherwise yields the
        // configured named state.
        if (class_310.method_1551().method_1493()) {
            return HandlerResult.STOP;
        }
        return ConditionResults.namedState(conditionContext, conditionName);
    }
}
