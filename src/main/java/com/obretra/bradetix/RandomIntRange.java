/*
 * Evaluates to a random int from the lower of two arguments, inclusive, up to the higher,
 * exclusive, whatever order they come in.
 */
package com.obretra.bradetix;

public class RandomIntRange extends EntityEvaluator<Object> {
    @Override
    public boolean acceptsArgCount(int i) {
        return i == 2;
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<Object>> entityAccessor, MathFunction.Arguments arguments) {
        int n1 = arguments.getInt(entityAccessor, 0);
        int n2 = arguments.getInt(entityAccessor, 1);
        // Swaps the pair so that n1 is the lower and n2 becomes the span: (7, 3) gives n1 = 3, n2
        // = 4, so the result is 3 to 6.
        if (n1 > n2) {
            int t = n1;
            n1 = n2;
            n2 = t - n2;
        } else {
            n2 -= n1;
        }
        // nextInt needs a positive bound; equal bounds yield the bound itself
        if (n2 == 0) return n1;
        return n1 + entityAccessor.getEntity().getRandom().nextInt(n2);
    }
}
