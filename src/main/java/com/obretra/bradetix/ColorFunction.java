/*
 * Expression function that drives a named per-entity color controller. It takes a key, a speed and
 * optional r, g, b factors, creates a ColorHolder under that key on first use, and on later calls
 * retargets the existing controller and returns its current value.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

import org.apache.commons.lang3.StringUtils;

/**
 * RGB => 拾色器
 */
public class ColorFunction extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> args, MathFunction.Arguments expressionArgs) {
        String key = expressionArgs.getString(args, 0);
        if (StringUtils.isBlank(key)) {
            return 0;
        }
        float speed = expressionArgs.getFloat(args, 1);
        int numArg = expressionArgs.size();
        float r = 1;
        float g = 1;
        float b = 1;
        // Omitted color arguments default to 1, so a call with only a key and a speed, such as
        // ("glow", 0.5), targets r = g = b = 1.
        if (numArg >= 3) {
            r = expressionArgs.getFloat(args, 2);
        }
        if (numArg >= 4) {
            g = expressionArgs.getFloat(args, 3);
        }
        if (numArg >= 5) {
            b = expressionArgs.getFloat(args, 4);
        }
        EntityAnimator<?> renderer = args.getEntity().getState();
        AnimationManager simulator = renderer.getAnimationManager();
        SmoothValue ticker = simulator.getController(key);
        if (ticker == null) {
            simulator.putController(key, new ColorHolder(speed, r, g, b));
            return speed;
        }
        ticker.setTargets(speed, r, g, b);
        return ticker.getValue();
    }

    @Override
    public boolean acceptsArgCount(int numArgs) {
        return numArgs >= 2;
    }
}
