// Stand-in for Minecraft's block (intermediary class_2248).
package net.minecraft;

import java.util.Map;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this, Map.of());

    // getDefaultState
    public class_2680 method_9564() {
        return defaultState;
    }
}
