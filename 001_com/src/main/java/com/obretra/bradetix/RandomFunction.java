/*
 * Returns a random integer between two bounds using the context's random source.
 */
package com.obretra.bradetix;

public class RandomFunction extends ContextFunction<Object> {
    @Override
    public boolean acceptsArgCount(int i) {
        return i == 2;
    }

    @Override
    protected Object evaluateWithContext(MolangStruct<ExecutionContext<Object>> molangStruct, MolangFunction.Arguments args) {
        int i = 0;
        int low = args.getAsInt(molangStruct, 0);
        int high = args.getAsInt(molangStruct, 1);
        // Bounds may come in either order: for 5 and 2, low becomes 2 and the span 3, giving 2, 3
        // or 4, with the upper bound excluded.
        if (low > high) {
            i = low - high;
            low = high;
        } else {
            i = high - low;
        }
        // Equal bounds return low directly, because nextInt(0) would throw.
        return Integer.valueOf(i == 0 ? low : low + molangStruct.getContext().getRandom().nextInt(i));
    }
}
