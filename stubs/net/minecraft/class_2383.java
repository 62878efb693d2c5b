// Stand-in for Minecraft's horizontal facing block (intermediary class_2383).
package net.minecraft;

public class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = new class_2753("facing");
}
