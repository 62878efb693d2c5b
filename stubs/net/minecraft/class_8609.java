// Stand-in for Minecraft's server common network handler (intermediary class_8609).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_8609 {
    protected final MinecraftServer field_45012;
    protected final class_2535 field_45013;

    protected class_8609(MinecraftServer server, class_2535 connection) {
        this.field_45012 = server;
        this.field_45013 = connection;
    }

    // sendPacket
    public void method_14364(class_2596<?> packet) {
        field_45013.method_10743(packet);
    }
}
