/*
 * Global load status and optional message kept in volatile static fields; reset() restores FULFILL
 * with no message.
 */
package com.obretra.bradetix;

public class LoadStateHolder {
    public static volatile String statusMessage = null;
    public static volatile LoadStateHolder.Status status = LoadStateHolder.Status.FULFILL;

    public static void reset() {
        statusMessage = null;
        status = LoadStateHolder.Status.FULFILL;
    }

    public static enum Status {
        PROCESSING,
        FULFILL;
    }
}
