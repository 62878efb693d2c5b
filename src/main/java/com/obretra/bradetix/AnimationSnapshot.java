/*
 * Mutable block of animation counters, buffers and scalar state. reset clears it, and copyFrom
 * overwrites it from another snapshot. Both methods cover the same fields with the same fixed
 * lengths (6, 36, 36 and 48). A new field or a resized array must therefore be handled in both.
 */
package com.obretra.bradetix;

class AnimationSnapshot {

    final int[] counters = new int[6];

    final int[] matrixValues = new int[36];

    final short[] shortValues = new short[36];

    final short[] shortBuffer = new short[48];

    int frameIndex = 0;

    int tickIndex = 0;

    int phase = 0;

    int loopCount = 0;

    int sampleOffset = 0;

    int sampleCount = 0;

    int cursor = 0;

    int timeMillis = 0;

    /**
     * Null after reset. copyFrom shares the other snapshot's array reference rather than copying
     * it.
     */
    short[] keyframes = null;

    void reset() {
        ArrayFiller.fillPrefix(this.counters, 0, 6);
        ArrayFiller.fillPrefix(this.matrixValues, 0, 36);
        ArrayFiller.fillPrefix(this.shortValues, (short) 0, 36);
        ArrayFiller.fillPrefix(this.shortBuffer, (short) 0, 48);
        this.frameIndex = 0;
        this.tickIndex = 0;
        this.phase = 0;
        this.loopCount = 0;
        this.sampleOffset = 0;
        this.sampleCount = 0;
        this.cursor = 0;
        this.timeMillis = 0;
        this.keyframes = null;
    }

    void copyFrom(AnimationSnapshot snapshot) {
        this.frameIndex = snapshot.frameIndex;
        this.tickIndex = snapshot.tickIndex;
        this.phase = snapshot.phase;
        this.loopCount = snapshot.loopCount;
        this.sampleOffset = snapshot.sampleOffset;
        this.sampleCount = snapshot.sampleCount;
        this.cursor = snapshot.cursor;
        this.timeMillis = snapshot.timeMillis;
        this.keyframes = snapshot.keyframes;
        // Arrays are copied element by element into this snapshot's own arrays, so later edits to
        // the source leave them unchanged, unlike keyframes.
        System.arraycopy(snapshot.counters, 0, this.counters, 0, 6);
        System.arraycopy(snapshot.matrixValues, 0, this.matrixValues, 0, 36);
        System.arraycopy(snapshot.shortValues, 0, this.shortValues, 0, 36);
        System.arraycopy(snapshot.shortBuffer, 0, this.shortBuffer, 0, 48);
    }
}
