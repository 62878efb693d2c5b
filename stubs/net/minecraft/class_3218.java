// Stand-in for Minecraft's server world (intermediary class_3218).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);

    public class_3218(MinecraftServer server, class_2960 dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    // getChunkManager
    public class_3215 method_14178() {
        return chunkManager;
    }
}
