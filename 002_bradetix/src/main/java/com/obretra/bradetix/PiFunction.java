/*
 * Expression function whose get() returns Math.PI without reading the arguments passed to the
 * constructor.
 */
package com.obretra.bradetix;

public class PiFunction extends ExpressionFunction {

    public PiFunction(Expression[] arguments, String function) throws Exception {
        super(arguments, function);
    }

    @Override
    @Constant
    public double get() {
        return Math.PI;
    }
}
