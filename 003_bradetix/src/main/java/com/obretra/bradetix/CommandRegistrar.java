/*
 * Builds one command tree under the literal root "ysm" and registers it with the dispatcher; the
 * model, animation, texture, scale, reset and config subcommands each supply their own node
 * through build() and are attached as children.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;

public class CommandRegistrar {
    private static final String ROOT_NAME = "ysm";

    public static void registerCommands(CommandDispatcher<CommandSource> commandDispatcher) {
        LiteralArgumentBuilder<CommandSource> builder = Commands.func_197057_a(ROOT_NAME);
        builder.then(ModelCommand.build());
        builder.then(AnimationCommand.build());
        builder.then(TextureCommand.build());
        builder.then(ScaleCommand.build());
        builder.then(ResetCommand.build());
        builder.then(ConfigCommand.build());
        commandDispatcher.register(builder);
    }
}
