/*
 * Picks a named condition for a projectile source from its surroundings, or stops when the source
 * has no projectile.
 */
package com.obretra.bradetix;

import net.minecraft.class_1665;

public class ProjectileMediumResolver implements ConditionResults<ProjectileSource> {

    @Override
    public HandlerResult resolve(ConditionContext<ProjectileSource> conditionContext, Context<?> context) {
        class_1665 projectile = conditionContext.getSource().getProjectile();
        if (projectile == null) {
            return HandlerResult.STOP;
        }
        // Checks run in a fixed order and the first match wins: a projectile passing both the
        // water and fire checks reports "water", and "air" is the default.
        if (projectile.method_5799()) {
            return ConditionResults.named(conditionContext, "water");
        }
        if (projectile.method_5809()) {
            return ConditionResults.named(conditionContext, "fire");
        }
        if (((GroundAccessor) projectile).isOnGround()) {
            return ConditionResults.named(conditionContext, "ground");
        }
        return ConditionResults.named(conditionContext, "air");
    }
}
