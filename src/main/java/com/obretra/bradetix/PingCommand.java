/*
 * Builds a brigadier literal command for the executing player. The command sends a translated
 * message carrying BradeTix.version, and sends a VersionPacket when NetworkHandler reports that
 * the player's version does not match.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PingCommand
{
    private static final String COMMAND_NAME = "ping";

    public static LiteralArgumentBuilder<class_2168> create()
    {
        return class_2170.method_9247(COMMAND_NAME).executes(PingCommand::execute);
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException
    {
        class_3222 player = context.getSource().method_9207();
        player.method_43496(class_2561.method_43469("message.yes_steve_model.client.ping_result", new Object[] { BradeTix.version }));
        if (!NetworkHandler.playerHasMatchingVersion(player))
        {
            NetworkHandler.sendToPlayer(new VersionPacket(), player);
        }
        // Returns 1 as the brigadier result whether or not a packet was sent.
        return 1;
    }
}
