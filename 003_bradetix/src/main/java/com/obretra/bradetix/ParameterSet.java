/*
 * Holds a name, four doubles named s1 to s4 and a values array. All are fixed at construction and
 * read back through getters that box the doubles.
 */
package com.obretra.bradetix;

public class ParameterSet {
    private final String name;
    private final double s1;
    private final double s2;
    private final double s3;
    private final double s4;
    private final double[] values;

    public ParameterSet(String name, double s1, double s2, double s3, double s4, double[] inputFrames) {
        this.name = name;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        // The array is stored and returned by reference, so changes made through the caller's
        // array or through getValues show up here.
        this.values = inputFrames;
    }

    public String getName() {
        return this.name;
    }

    public Double getFirst() {
        return s1;
    }

    public Double getSecond() {
        return s2;
    }

    public Double getThird() {
        return s3;
    }

    public Double getFourth() {
        return s4;
    }

    public double[] getValues() {
        return this.values;
    }
}
