// Stand-in for Minecraft's GLFW time helper (intermediary class_3673).
package net.minecraft;

public final class class_3673 {
    private class_3673() {
    }

    // getTime: seconds on a monotonic clock
    public static double method_15974() {
        return System.nanoTime() / 1.0E9;
    }
}
