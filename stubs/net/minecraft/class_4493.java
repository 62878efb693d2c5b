// Stand-in for Minecraft's older GL state manager (intermediary class_4493): there is no GPU.
package net.minecraft;

public final class class_4493 {
    private class_4493() {
    }

    // deleteTexture
    public static void method_22081(int id) {
    }
}
