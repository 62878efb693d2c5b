// Stand-in for Minecraft's server play network handler (intermediary class_3244).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 {
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        super(server, connection);
        this.field_14140 = player;
        player.field_13987 = this;
    }

    // getPlayer
    public class_3222 method_32311() {
        return field_14140;
    }
}
