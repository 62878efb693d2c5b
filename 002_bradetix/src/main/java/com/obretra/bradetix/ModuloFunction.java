/*
 * Expression function of two arguments: the first double % the second, so the result takes the
 * first's sign (-7 % 3 gives -1.0).
 */
package com.obretra.bradetix;

public class ModuloFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> arguments, Evaluator.ExpressionArgs args) {
        return args.getDouble(arguments, 0) % args.getDouble(arguments, 1);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 2;
    }
}
