// Stand-in for Minecraft's custom payload (intermediary class_8710).
package net.minecraft;

public interface class_8710 {
    // getId
    class_9154<? extends class_8710> method_56479();

    // Stand-in for the payload id (intermediary class_8710.class_9154).
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
