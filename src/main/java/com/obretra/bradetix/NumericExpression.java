/*
 * Expression evaluated against an input or read as a standalone value.
 */
package com.obretra.bradetix;

public interface NumericExpression {

    double evaluate(double input);

    double value();

    default NumericExpression self() {
        return this;
    }
}
