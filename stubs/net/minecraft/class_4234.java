// Stand-in for Minecraft's audio stream (intermediary class_4234).
package net.minecraft;

import java.io.Closeable;

public interface class_4234 extends Closeable {
}
