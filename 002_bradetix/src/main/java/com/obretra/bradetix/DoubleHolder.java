/*
 * Mutable double holder that can be set from a single double or from a float varargs array.
 */
package com.obretra.bradetix;

public interface DoubleHolder {
    void setValue(double value);
    void setValues(float... value);
    double getValue();
}
