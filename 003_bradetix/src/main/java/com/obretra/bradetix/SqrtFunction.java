/*
 * Molang function returning Math.sqrt of its single argument; negative input gives NaN.
 */
package com.obretra.bradetix;

public class SqrtFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangContext<?> molangContext, MolangFunction.Arguments arguments) {
        return Math.sqrt(arguments.getAsDouble(molangContext, 0));
    }

    @Override
    public boolean isArgumentCountValid(int n) {
        return n == 1;
    }
}
