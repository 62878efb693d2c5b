// Stand-in for Minecraft's sound instance (intermediary class_1113).
package net.minecraft;

public interface class_1113 {
    // createUnseededRandom
    static class_5819 method_43221() {
        return class_5819.method_43050();
    }
}
