/*
 * Builds a single command tree under the literal ysm with six subcommands and registers it through
 * Fabric's command registration callback.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class CommandRegistrar {
    private static final String COMMAND_ROOT = "ysm";

    public static void register() {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247(COMMAND_ROOT);
        root.then(ModelSubcommand.build());
        root.then(ReloadSubcommand.build());
        root.then(ManageCommand.manageCommand());
        root.then(PlayAnimationCommand.buildPlayCommand());
        root.then(MolangCommand.build());
        root.then(PingCommand.create());

        // The builder is made once, so each time the event fires the same root, with the same
        // children, is registered on that dispatcher.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(root));
    }
}
