/*
 * Script function returning a random integer between two int arguments, taking the smaller as the
 * lower bound and excluding the upper.
 */
package com.obretra.bradetix;

public class RandomIntRange extends ScriptFunction<Object> {

    @Override
    public boolean isEntityAccepted(int i) {
        return i == 2;
    }

    @Override
    protected Object computeValue(ExecutionContext<EntityWrapper<Object>> scope, ScriptFunctionCall.Arguments arguments) {
        int i1 = arguments.getInt(scope, 0);
        int i2 = arguments.getInt(scope, 1);
        int diff;
        if (i1 > i2) {
            diff = i1 - i2;
            i1 = i2;
        } else diff = i2 - i1;
        // nextInt needs a positive bound; equal bounds yield the bound itself
        if (diff == 0) return i1;
        // For arguments 5 and 2, i1 becomes 2 and diff 3, giving 2, 3 or 4.
        return i1 + scope.getEntity().getRandom().nextInt(diff);
    }
}
