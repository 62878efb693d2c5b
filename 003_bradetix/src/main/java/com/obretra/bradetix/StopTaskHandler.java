package com.obretra.bradetix;

import net.minecraft.class_1309;

/**
 * Ignores both contexts and always returns STOP.
 */
public class StopTaskHandler implements TaskHandler<AnimatableEntity<? extends class_1309>> {
    @Override
    public TaskResult handle(
        EntityContextBase<AnimatableEntity<? extends class_1309>> context,
        TaskContext<?> taskContext
    ) {
        return TaskResult.STOP;
    }
}
