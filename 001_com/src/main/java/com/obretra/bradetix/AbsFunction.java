/*
 * Returns the absolute value of its single argument, evaluated as a double; exactly one argument
 * is accepted.
 */
package com.obretra.bradetix;

public class AbsFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangStruct<?> environment, MolangFunction.Arguments arguments) {
        return Math.abs(arguments.evaluateDouble(environment, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
