// Stand-in for Minecraft's parrot renderer (intermediary class_930).
package net.minecraft;

public class class_930 {
    // TEXTURES, by parrot variant
    public static final class_2960[] field_4754 = {
            class_2960.method_60656("textures/entity/parrot/parrot_red_blue.png"),
            class_2960.method_60656("textures/entity/parrot/parrot_blue.png"),
            class_2960.method_60656("textures/entity/parrot/parrot_green.png"),
            class_2960.method_60656("textures/entity/parrot/parrot_yellow_blue.png"),
            class_2960.method_60656("textures/entity/parrot/parrot_grey.png")
    };
}
