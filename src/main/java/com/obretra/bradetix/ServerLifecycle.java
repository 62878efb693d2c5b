/*
 * Keeps the running MinecraftServer in a static field, null before start and after stop, and on
 * start registers a listener for failed model loads.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class ServerLifecycle {
    @Nullable
    private static MinecraftServer server = null;

    public static void onServerStart(MinecraftServer server) {
        ServerLifecycle.server = server;
        ModelPaths.addLoadListener(result -> {
            if (!result.isValid()) {
                // The exception is thrown from a task queued on the server thread, not inside the
                // listener itself.
                server.execute(() -> {
                    throw new RuntimeException("YSM Loading Failed: " + result.getMessage().method_10858(256));
                });
            }
        }, null);
    }

    public static void onServerStop(MinecraftServer server) {
        ServerLifecycle.server = null;
    }

    @Nullable
    public static MinecraftServer getServer() {
        return server;
    }
}
