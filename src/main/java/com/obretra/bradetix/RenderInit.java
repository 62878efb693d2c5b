/*
 * Checks once, in init, whether the class net.optifine.Config can be loaded; isActive reports that
 * result and is false until init runs.
 */
package com.obretra.bradetix;

public class RenderInit {
    private static boolean optifineLoaded;

    public static void init() {
        try {
            Class.forName("net.optifine.Config");
            optifineLoaded = true;
        } catch (ClassNotFoundException e) {
            optifineLoaded = false;
        }
    }

    public static boolean isActive() {
        return optifineLoaded;
    }
}
