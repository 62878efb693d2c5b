// Stand-in for Minecraft's string helper (intermediary class_3544).
package net.minecraft;

public final class class_3544 {
    private class_3544() {
    }

    // isEmpty
    public static boolean method_15438(String string) {
        return string == null || string.isEmpty();
    }
}
