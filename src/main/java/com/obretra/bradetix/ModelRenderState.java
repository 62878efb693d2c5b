/*
 * Holds mutable per-model scratch state as fixed-size arrays plus scalar counters and
 * accumulators. Every array field is final, so each array is allocated once and kept for the
 * object's lifetime. reset clears their contents in place, which keeps any array reference taken
 * earlier valid. The 200 pose snapshots are created up front and are reset in place too.
 */
package com.obretra.bradetix;

class ModelRenderState {
    boolean active = false;
    /**
     * The three float buffers share a length of 240, and indexBuffer holds three times that many
     * ints.
     */
    final float[] primaryBuffer = new float[240];
    final float[] secondaryBuffer = new float[240];
    final float[] tertiaryBuffer = new float[240];
    final int[] indexBuffer = new int[720];
    int indexCount;
    final float[] coefficients = new float[18];
    float gain;
    /**
     * Eight rows of 18 values, matching the length of coefficients; reset clears each row
     * separately.
     */
    final float[][] coefficientHistory = ArrayFiller.newFloatGrid(8, 18);
    final float[] previousCoefficients = new float[18];
    final float[] smoothedCoefficients = new float[18];
    final float[] bandValues = new float[21];
    final float[] windowValues = new float[32];
    final float[] weights = new float[8];
    final float[] matrix = new float[9];
    float componentX;
    float componentY;
    float componentZ;
    int primaryIndex;
    int secondaryIndex;
    int primaryCount;
    int secondaryCount;
    final float[] offset = new float[3];
    int entryCount;
    /**
     * entryX and entryY are parallel arrays with the same 200-slot capacity as snapshots.
     */
    final float[] entryX = new float[200];
    final float[] entryY = new float[200];
    float accumulatedX;
    float accumulatedY;
    int readIndex;
    int writeIndex;
    int startIndex;
    int endIndex;
    int pendingCount;
    final PoseSnapshot[] snapshots = new PoseSnapshot[200];

    /**
     * Filling every slot here means snapshots never holds null, which reset relies on when it
     * calls reset on each one.
     */
    ModelRenderState() {
        for (int i = 0; i < 200; i++) {
            this.snapshots[i] = new PoseSnapshot();
        }
    }

    // Clears every buffer and counter back to its initial value
    void reset() {
        // Each fillPrefix count equals its array's full length, so every element is zeroed; the
        // active flag is the one field this method does not touch.
        ArrayFiller.fillPrefix(this.primaryBuffer, 0.0f, 240);
        ArrayFiller.fillPrefix(this.secondaryBuffer, 0.0f, 240);
        ArrayFiller.fillPrefix(this.tertiaryBuffer, 0.0f, 240);
        ArrayFiller.fillPrefix(this.indexBuffer, 0, 720);
        this.indexCount = 0;
        ArrayFiller.fillPrefix(this.coefficients, 0.0f, 18);
        this.gain = 0.0f;
        for (int i = 0; i < 8; i++) {
            ArrayFiller.fillPrefix(this.coefficientHistory[i], 0.0f, 18);
        }
        ArrayFiller.fillPrefix(this.previousCoefficients, 0.0f, 18);
        ArrayFiller.fillPrefix(this.smoothedCoefficients, 0.0f, 18);
        ArrayFiller.fillPrefix(this.bandValues, 0.0f, 21);
        ArrayFiller.fillPrefix(this.windowValues, 0.0f, 32);
        ArrayFiller.fillPrefix(this.weights, 0.0f, 8);
        ArrayFiller.fillPrefix(this.matrix, 0.0f, 9);
        this.componentX = 0.0f;
        this.componentY = 0.0f;
        this.componentZ = 0.0f;
        this.primaryIndex = 0;
        this.secondaryIndex = 0;
        this.primaryCount = 0;
        this.secondaryCount = 0;
        ArrayFiller.fillPrefix(this.offset, 0.0f, 3);
        this.entryCount = 0;
        ArrayFiller.fillPrefix(this.entryX, 0.0f, 200);
        ArrayFiller.fillPrefix(this.entryY, 0.0f, 200);
        this.accumulatedX = 0.0f;
        this.accumulatedY = 0.0f;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.startIndex = 0;
        this.endIndex = 0;
        this.pendingCount = 0;
        for (int i = 0; i < 200; i++) {
            this.snapshots[i].reset();
        }
    }
}
