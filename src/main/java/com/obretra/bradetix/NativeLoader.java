package com.obretra.bradetix;

/**
 * Loads the native core once, before the first native call: from the file named by the system
 * property "bradetix.native" when it is set, otherwise "bradetix_native" from the library path.
 */
public final class NativeLoader {
    public static final String PATH_PROPERTY = "bradetix.native";

    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        String path = System.getProperty(PATH_PROPERTY);
        if (path != null && !path.isEmpty()) {
            // System.load needs an absolute path, so a relative one is resolved against the
            // working directory.
            System.load(java.nio.file.Path.of(path).toAbsolutePath().toString());
        } else {
            System.loadLibrary("bradetix_native");
        }
        // Set only after a successful load, so a call that failed can be retried.
        loaded = true;
    }
}
