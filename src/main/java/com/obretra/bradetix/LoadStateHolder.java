/*
 * Holds a global model key and load state, volatile for cross-thread visibility. reset restores
 * both defaults.
 */
package com.obretra.bradetix;

public class LoadStateHolder {
    public static volatile String currentModelKey = null;
    public static volatile LoadState loadState = LoadState.FULFILL;

    public static void reset() {
        currentModelKey = null;
        loadState = LoadState.FULFILL;
    }

    public enum LoadState {
        PROCESSING, FULFILL
    }
}
