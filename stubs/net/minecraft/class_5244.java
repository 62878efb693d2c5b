// Stand-in for Minecraft's screen texts (intermediary class_5244).
package net.minecraft;

public final class class_5244 {
    // EMPTY
    public static final class_2561 field_39003 = class_2561.method_43473();

    private class_5244() {
    }
}
