// Stand-in for Minecraft's sprite atlas texture (intermediary class_1059).
package net.minecraft;

public class class_1059 extends class_1044 {
    private final class_2960 id;

    public class_1059(class_2960 id) {
        this.id = id;
    }

    // upload(stitch result): nothing goes to a GPU
    public void method_18159(class_4007 data) {
    }

    @Override
    public void method_4625(class_3300 manager) {
    }

    // Stand-in for the stitch result (intermediary class_1059.class_4007).
    public static class class_4007 {
    }
}
