/*
 * Builds the "molang execute <targets> <exp>" command, allowed only where
 * MessageUtils.hasCommandPermission passes at level 2. Running it reads the greedy expression
 * string and the resolved targets, takes each target's int from method_5628, and broadcasts one
 * ExpressionTriggerPacket carrying those ints and the expression.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

public class MolangCommand {
    private static final String COMMAND_NAME = "molang";
    private static final String EXECUTE_NAME = "execute";
    private static final String EXPRESSION_ARG = "exp";
    private static final String TARGETS_ARG = "targets";

    public static LiteralArgumentBuilder<class_2168> build() {
        // Placed on the root literal, so the permission check covers every branch under it.
        LiteralArgumentBuilder<class_2168> literal = class_2170.method_9247(COMMAND_NAME).requires(commandSource -> {
            return MessageUtils.hasCommandPermission(commandSource, 2);
        });
        LiteralArgumentBuilder<class_2168> executeLiteral = class_2170.method_9247(EXECUTE_NAME);
        RequiredArgumentBuilder<class_2168, String> expressionArgument = class_2170.method_9244(EXPRESSION_ARG, StringArgumentType.greedyString());
        // Nesting fixes argument order as execute, targets, then expression; the greedy string has
        // to come last because it consumes the rest of the input.
        literal.then(executeLiteral.then(class_2170.method_9244(TARGETS_ARG, class_2186.method_9308()).then(expressionArgument.executes(MolangCommand::execute))));
        return literal;
    }

    private static int execute(CommandContext<class_2168> commandContext) throws CommandSyntaxException {
        return sendExpression(StringArgumentType.getString(commandContext, EXPRESSION_ARG), class_2186.method_9312(commandContext, TARGETS_ARG));
    }

    private static int sendExpression(String str, Collection<class_3222> collection) {
        // All targets go into a single packet, and it is broadcast even when the collection is
        // empty.
        NetworkHandler.broadcast(new ExpressionTriggerPacket(collection.stream().mapToInt(class_1297::method_5628).toArray(), str));
        // Reports 1 whatever the number of targets.
        return 1;
    }
}
