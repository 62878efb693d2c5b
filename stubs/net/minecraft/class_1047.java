// Stand-in for Minecraft's missing sprite (intermediary class_1047).
package net.minecraft;

public final class class_1047 {
    private static final class_2960 MISSINGNO = class_2960.method_60656("missingno");
    private static class_1043 texture;

    private class_1047() {
    }

    // getMissingSpriteId
    public static class_2960 method_4539() {
        return MISSINGNO;
    }

    // getMissingSpriteTexture: one texture, made on first use
    public static class_1043 method_4540() {
        // No pixels, unlike Minecraft's checkerboard.
        if (texture == null) texture = new class_1043();
        return texture;
    }
}
