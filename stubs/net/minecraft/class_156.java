// Stand-in for Minecraft's utilities (intermediary class_156).
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

public final class class_156 {
    // NIL_UUID
    public static final UUID field_25140 = new UUID(0L, 0L);

    private class_156() {
    }

    // getMeasuringTimeNano
    public static long method_648() {
        return System.nanoTime();
    }

    // getMeasuringTimeMs
    public static long method_658() {
        return System.nanoTime() / 1000000L;
    }

    // getMainWorkerExecutor
    public static ExecutorService method_55473() {
        return ForkJoinPool.commonPool();
    }

    // getOperatingSystem
    public static class_158 method_668() {
        return class_158.CURRENT;
    }

    // Stand-in for the operating system helper (intermediary class_156.class_158).
    public enum class_158 {
        CURRENT;

        // open(uri): there is no desktop to open it on, so nothing happens
        public void method_670(String uri) {
        }
    }
}
