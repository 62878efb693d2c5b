// Stand-in for Minecraft's sound events (intermediary class_3417).
package net.minecraft;

public final class class_3417 {
    // UI_BUTTON_CLICK
    public static final class_3414 field_15015 = class_2378.method_10230(class_7923.field_41172, class_2960.method_60656("ui.button.click"), class_3414.method_47908(class_2960.method_60656("ui.button.click")));

    private class_3417() {
    }
}
