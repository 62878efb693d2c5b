/*
 * An expression function that returns how far an entity has moved along one axis within the
 * current frame, using the partial tick from the variable's timing.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class EntityDeltaFunction extends ExpressionBase {
    // Offset of the interpolated position from the previous tick's position on the given axis
    @Override
    protected Object compute(VariableContext<VariableEntity<Entity>> variableContext, FunctionArgs.Arguments arguments) {
        int i = arguments.getInt(variableContext, 0);
        float partialTick = variableContext.getVariable().getTiming().getPartialTick();
        Entity target = variableContext.getVariable().getTarget();
        // Argument 0 picks the axis, and any value other than 0, 1 or 2 gives null. For example,
        // with a stored coordinate of 10, a current one of 12 and a partial tick of 0.5, the lerp
        // gives 11 and the result is 1.
        switch (i) {
            case 0: {
                return Mth.m_14139_(partialTick, target.f_19854_, target.m_20185_()) - target.f_19854_;
            }
            case 1: {
                return Mth.m_14139_(partialTick, target.f_19855_, target.m_20186_()) - target.f_19855_;
            }
            case 2: {
                return Mth.m_14139_(partialTick, target.f_19856_, target.m_20189_()) - target.f_19856_;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public boolean isLazyArg(int i) {
        return i == 1;
    }
}
