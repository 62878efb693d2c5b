package com.obretra.bradetix;

/**
 * Reads the client settings file at client start.
 */
public final class ConfigInit {
    public static void init() {
        // This resets every client value, so values set before this call return to what the file
        // holds.
        ConfigFile.CLIENT.load();
    }
}
