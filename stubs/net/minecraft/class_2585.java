// Stand-in for Minecraft's older literal chat text (intermediary class_2585).
package net.minecraft;

public class class_2585 extends class_5250 {
    // EMPTY
    public static final class_2561 field_24366 = new class_2585("");

    public class_2585(String string) {
        super(string, null, new Object[0]);
    }
}
