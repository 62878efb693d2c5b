package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Client-side commands: the debug command "watch" works on the local player, so only the client
 * start registers it, on the integrated server's dispatcher.
 */
@Environment(EnvType.CLIENT)
public class CommandInit {
    public static void init() {
        // Registered on every command registration event, so the command is added again each time
        // a dispatcher is built.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(AnimationDebugCommand.buildCommand()));
    }
}
