// Stand-in for Minecraft's color helper (intermediary class_5253).
package net.minecraft;

public final class class_5253 {
    private class_5253() {
    }

    // Stand-in for the ARGB helper (intermediary class_5253.class_5254).
    public static final class class_5254 {
        private class_5254() {
        }

        // getArgb
        public static int method_27764(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }
    }
}
