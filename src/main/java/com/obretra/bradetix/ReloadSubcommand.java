package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

/**
 * "reload": loads the model folders again and resyncs every player whose version matches.
 */
public class ReloadSubcommand {
    private static final String COMMAND_NAME = "reload";

    public static LiteralArgumentBuilder<class_2168> build() {
        // Only sources with permission level 2 can run this subcommand.
        return class_2170.method_9247(COMMAND_NAME)
                .requires(source -> MessageUtils.hasCommandPermission(source, 2))
                .executes(ReloadSubcommand::execute);
    }

    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // The load result's message, if any, goes back to the caller on the server thread.
        ModelPaths.addLoadListener(result -> {
            // A result without a message sends nothing back.
            if (result.getMessage() != null) {
                MessageUtils.sendMessage(source, result.getMessage(), false);
            }
        }, null);
        // Returns 1 whatever the load result later reports.
        return 1;
    }
}
