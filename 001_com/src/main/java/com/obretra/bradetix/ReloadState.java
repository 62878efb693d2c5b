/*
 * Shares a pending key and a load state across threads through volatile static fields; reset()
 * restores both defaults.
 */
package com.obretra.bradetix;

public class ReloadState {

    public static volatile String pendingKey = null;

    public static volatile LoadState state = LoadState.FULFILL;

    /**
     * 状态重置
     */
    public static void reset() {
        pendingKey = null;
        state = LoadState.FULFILL;
    }

    public enum LoadState {
        PROCESSING,
        FULFILL
    }
}
