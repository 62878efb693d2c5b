/*
 * Reads and writes a numeric value, which can be set from one double or from a float varargs
 * array.
 */
package com.obretra.bradetix;

public interface ValueAccessor {
    void setValue(double value);

    void setValue(float ... values);

    double getValue();
}
