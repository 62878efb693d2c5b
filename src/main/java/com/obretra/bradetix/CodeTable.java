/*
 * Plain mutable holder: codes starts as sixteen zeros, and lookup and extra stay null until
 * assigned.
 */
package com.obretra.bradetix;

class CodeTable {
    int value = 0;
    short bits = 0;
    int offset = 0;
    int count = 0;
    short[] codes = new short[16];
    short[] lookup = null;
    short[] extra = null;
}
