/*
 * Abstract filter that accepts a variable entity only when the entity it wraps is an arrow of any
 * kind.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowFilter extends VariableFunctionBase<AbstractArrow> {
    @Override
    protected boolean matches(VariableEntity<?> variableEntity) {
        return variableEntity.getEntity() instanceof AbstractArrow;
    }
}
