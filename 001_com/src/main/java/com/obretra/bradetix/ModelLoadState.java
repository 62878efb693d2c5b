/*
 * Holds a process-wide pending model id and status as volatile statics, which reset() puts back to
 * null and FULFILL.
 */
package com.obretra.bradetix;

public class ModelLoadState {
    public static volatile String pendingModelId = null;
    public static volatile Status status = Status.FULFILL;

    public static void reset() {
        pendingModelId = null;
        status = Status.FULFILL;
    }

    public enum Status {
        PROCESSING, FULFILL
    }
}
