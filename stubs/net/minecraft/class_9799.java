// Stand-in for Minecraft's buffer allocator (intermediary class_9799): allocates nothing.
package net.minecraft;

public class class_9799 implements AutoCloseable {
    public class_9799(int size) {
    }

    @Override
    public void close() {
    }
}
