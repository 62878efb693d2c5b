package com.obretra.bradetix;

public class OptiFineDetector {
    private static boolean optifineLoaded;

    public static void detectOptiFine() {
        try {
            // Only the presence of this class is tested, and nothing from it is used.
            Class.forName("net.optifine.Config");
            optifineLoaded = true;
        } catch (ClassNotFoundException e) {
            optifineLoaded = false;
        }
    }

    public static boolean isOptiFineLoaded() {
        return optifineLoaded;
    }
}
