/*
 * Registers the "ysm" root command with five subcommand branches. Access is gated by
 * sourceStack.m_6761_(2). Each branch comes from its own class's createCommand.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class YsmCommand {
    private static final String commandName = "ysm";

    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> literalBuilder = Commands.m_82127_(YsmCommand.commandName);
        // Reassigned because requires returns the builder that carries the permission check.
        literalBuilder = literalBuilder.requires(sourceStack -> sourceStack.m_6761_(2));
        literalBuilder.then(ModelCommand.createCommand());
        literalBuilder.then(AnimationCommand.createCommand());
        literalBuilder.then(ExtraCommand.createCommand());
        literalBuilder.then(DataCommand.createCommand());
        literalBuilder.then(ManageCommand.createCommand());
        // Registration comes after every then call, so all five branches are attached to the root
        // before it is added to the dispatcher.
        commandDispatcher.register(literalBuilder);
    }
}
