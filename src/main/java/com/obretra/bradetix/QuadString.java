/*
 * Holds four strings fixed at construction. The getters return them exactly as passed, nulls
 * included, and subclasses supply what they mean.
 */
package com.obretra.bradetix;

public abstract class QuadString {

    private final String first;

    private final String second;

    private final String third;

    private final String fourth;

    public QuadString(String str, String str2, String str3, String str4) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    public String getThird() {
        return this.third;
    }

    public String getFourth() {
        return this.fourth;
    }
}
