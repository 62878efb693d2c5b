package com.obretra.bradetix;

public interface SmoothValue {

    void setValue(double value);

    /**
     * Accepts any number of floats, including none.
     */
    void setValues(float... values);

    double getValue();
}
