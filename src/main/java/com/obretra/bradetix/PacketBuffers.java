/*
 * A mutable, package-private holder for two counters, two lengths and seven short arrays, all
 * starting at zero or null; reset puts every field back to those values so one instance can be
 * reused.
 */
package com.obretra.bradetix;

class PacketBuffers {

    short remainingA = 0;

    short remainingB = 0;

    short lengthA = 0;

    short lengthB = 0;

    short[] bufA = null;

    short[] bufB = null;

    short[] bufC = null;

    short[] bufD = null;

    short[] bufE = null;

    short[] bufF = null;

    short[] bufG = null;

    void reset() {
        this.remainingA = 0;
        this.remainingB = 0;
        this.lengthA = 0;
        this.lengthB = 0;
        this.bufA = null;
        this.bufB = null;
        this.bufC = null;
        this.bufD = null;
        this.bufE = null;
        this.bufF = null;
        this.bufG = null;
    }
}
