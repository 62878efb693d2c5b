// Stand-in for Minecraft's registry-aware packet byte buffer (intermediary class_9129).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf parent) {
        super(parent);
    }
}
