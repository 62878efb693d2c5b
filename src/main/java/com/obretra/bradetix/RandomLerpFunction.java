/*
 * Returns a random number between its first two arguments, whichever order they come in.
 */
package com.obretra.bradetix;

public class RandomLerpFunction extends EntityEvaluator<Object> {

    @Override
    public boolean acceptsArgCount(int args) {
        return args == 2 || args == 3;
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<Object>> context, MathFunction.Arguments args) {
        double d0 = args.getDouble(context, 0);
        double d1 = args.getDouble(context, 1);
        // d0 becomes the lower bound, d1 the range
        if (d0 > d1) {
            double tmp = d0;
            d0 = d1;
            d1 = tmp - d1;
        } else {
            d1 -= d0;
        }
        // With lower bound 2 and range 3, a random draw of 0.5 gives 2 + 0.5 * 3 = 3.5.
        return d0 + context.getEntity().getRandom().nextDouble() * d1;
    }
}
