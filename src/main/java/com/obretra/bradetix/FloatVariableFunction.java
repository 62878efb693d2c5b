/*
 * Drives a smoothed value for each entity, named by the first argument, toward the target in the
 * second argument. An optional third argument (default 1.0) is passed along with it. A blank name
 * gives 0.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

import org.apache.commons.lang3.StringUtils;

public class FloatVariableFunction extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> entityAccessor, MathFunction.Arguments arguments) {
        String string = arguments.getString(entityAccessor, 0);
        if (StringUtils.isBlank(string)) {
            return 0;
        }
        float value = arguments.getFloat(entityAccessor, 1);
        int size = arguments.size();
        float f = 1.0f;
        if (size >= 3) {
            f = arguments.getFloat(entityAccessor, 2);
        }
        AnimationManager animationManager = entityAccessor.getEntity().getState().getAnimationManager();
        SmoothValue controller = animationManager.getController(string);
        if (controller == null) {
            // On first use the controller is created and the target is returned directly, so that
            // call does no smoothing.
            animationManager.putController(string, new SmoothedValue(value, f));
            return Float.valueOf(value);
        }
        controller.setTargets(value, f);
        // Later calls update both targets and return the controller's current value, not the new
        // target.
        return Float.valueOf((float) controller.getValue());
    }

    @Override
    public boolean acceptsArgCount(int index) {
        // Any count from two up is accepted; arguments after the third are never read.
        return index >= 2;
    }
}
