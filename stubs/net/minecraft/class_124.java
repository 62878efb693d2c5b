// Stand-in for Minecraft's chat formatting codes (intermediary class_124).
package net.minecraft;

public enum class_124 {
    field_1054(0xFFFF55), // YELLOW
    field_1060(0x55FF55), // GREEN
    field_1063(0x555555), // DARK_GRAY
    field_1065(0xFFAA00), // GOLD
    field_1067(null),     // BOLD
    field_1075(0x55FFFF), // AQUA
    field_1080(0xAAAAAA); // GRAY

    private final Integer color;

    class_124(Integer color) {
        this.color = color;
    }

    // getColorValue: null for a modifier such as bold
    public Integer method_532() {
        return color;
    }
}
