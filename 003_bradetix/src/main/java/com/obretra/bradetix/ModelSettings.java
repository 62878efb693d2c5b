package com.obretra.bradetix;

public final class ModelSettings {
    /**
     * Mutable global switch, on by default; any code may change it at runtime.
     */
    public static boolean enabled = true;
}
