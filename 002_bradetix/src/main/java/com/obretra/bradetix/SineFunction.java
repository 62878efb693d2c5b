/*
 * A one-argument expression function whose value is Math.sin of its evaluated argument, taken in
 * radians.
 */
package com.obretra.bradetix;

public class SineFunction extends ExpressionFunction {
    public SineFunction(Expression[] arguments, String string) throws Exception {
        super(arguments, string);
    }

    @Constant
    @Override
    public int getRequiredArguments() {
        return 1;
    }

    @Constant
    @Override
    public double get() {
        return Math.sin(evaluateArgument(0));
    }
}
