/*
 * Holds two strings fixed at construction; the constructor accepts null for either.
 */
package com.obretra.bradetix;

public class StringPair {
    private final String first;
    private final String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
