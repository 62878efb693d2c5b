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

    // sendPacket: a custom payload for a player is delivered to the client side of this process
    public void method_14364(class_2596<?> packet) {
        field_45013.method_10743(packet);
        // Unlike Minecraft, which only sends it over the connection, this also hands custom
        // payloads to the in-process client.
        if (packet instanceof class_2658 custom && this instanceof class_3244 handler) {
            net.fabricmc.fabric.impl.networking.LocalNetwork.sendToClient(handler.field_14140, custom.payload());
        }
    }
}
