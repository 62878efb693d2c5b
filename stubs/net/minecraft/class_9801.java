// Stand-in for Minecraft's built vertex buffer (intermediary class_9801): holds no vertices.
package net.minecraft;

public class class_9801 implements AutoCloseable {
    @Override
    public void close() {
    }
}
