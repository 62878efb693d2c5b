// Stand-in for Minecraft's block list (intermediary class_2246).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = class_2378.method_10230(class_7923.field_41175, class_2960.method_60656("air"), new class_2248());
}
