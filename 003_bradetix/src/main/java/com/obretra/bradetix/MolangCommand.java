package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;

/**
 * Server command "molang execute <targets> <exp>". It sends a Molang expression to clients for the
 * selected players' entities.
 */
public class MolangCommand {
    private static final String COMMAND_NAME = "molang";
    private static final String EXECUTE_NAME = "execute";
    private static final String EXPRESSION_ARG = "exp";
    private static final String TARGETS_ARG = "targets";

    public static LiteralArgumentBuilder<CommandSource> buildCommand() {
        // Restricted to sources that pass the permission check at level 2.
        LiteralArgumentBuilder literal = (LiteralArgumentBuilder) Commands.func_197057_a("molang").requires(commandSource -> {
            return PermissionChecker.hasPermission(commandSource, 2);
        });
        LiteralArgumentBuilder executeLiteral = Commands.func_197057_a(EXECUTE_NAME);
        // greedyString takes the rest of the input, so the expression must be the last argument
        // and may contain spaces.
        RequiredArgumentBuilder expressionArgument = Commands.func_197056_a(EXPRESSION_ARG, StringArgumentType.greedyString());
        // The tree is molang, then execute, then targets, then exp. Only the full form has an
        // executes handler, so shorter inputs fail as incomplete commands.
        literal.then(executeLiteral.then(Commands.func_197056_a(TARGETS_ARG, EntityArgument.func_197094_d()).then(expressionArgument.executes(MolangCommand::execute))));
        return literal;
    }

    private static int execute(CommandContext<CommandSource> commandContext) throws CommandSyntaxException {
        // The targets argument must resolve to players. Other entity selections throw
        // CommandSyntaxException.
        return sendExpression(StringArgumentType.getString(commandContext, EXPRESSION_ARG), EntityArgument.func_197090_e(commandContext, TARGETS_ARG));
    }

    private static int sendExpression(String str, Collection<ServerPlayerEntity> collection) {
        // Only entity ids and the raw expression string are sent. The expression is not parsed or
        // checked on the server.
        NetworkSender.send(new MolangPacket(collection.stream().mapToInt(Entity::func_145782_y).toArray(), str));
        // Always reports 1 as the command result, whatever the number of targets.
        return 1;
    }
}
