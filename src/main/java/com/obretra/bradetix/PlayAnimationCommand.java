/*
 * Defines a command, play <targets> <animation>, that starts a named animation on each selected
 * player, or stops it when the name is stop. buildPlayCommand assembles the Brigadier tree, and
 * executePlay runs once both arguments are given.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

public class PlayAnimationCommand {
    private static final String COMMAND_NAME = "play";

    private static final String TARGETS_ARG = "targets";

    private static final String ANIMATION_ARG = "animation";

    private static final String STOP_KEYWORD = "stop";

    public static LiteralArgumentBuilder<class_2168> buildPlayCommand() {
        LiteralArgumentBuilder<class_2168> builder = class_2170.method_9247(COMMAND_NAME)
            .requires(commandSource -> MessageUtils.hasCommandPermission(commandSource, 2));
        builder.then(
            class_2170.method_9244(TARGETS_ARG, class_2186.method_9308())
                .then(
                    class_2170.method_9244(ANIMATION_ARG, StringArgumentType.string())
                        .suggests(CommandSuggestions.animationSuggestions)
                        .executes(PlayAnimationCommand::executePlay)
                )
        );
        return builder;
    }

    private static int executePlay(CommandContext<class_2168> context) throws CommandSyntaxException {
        Collection<class_3222> targetPlayers = class_2186.method_9312(context, TARGETS_ARG);
        String animationName = StringArgumentType.getString(context, ANIMATION_ARG);

        targetPlayers.forEach((player) -> {
            // Players without animation data are skipped silently.
            player.getAnimationData().ifPresent((animationData) -> {
                // The name stop is reserved here: an animation actually named stop cannot be
                // started by this command.
                if (STOP_KEYWORD.equals(animationName)) {
                    animationData.stopAnimation();
                } else {
                    animationData.playAnimation(animationName);
                }
            });
        });

        // Returns 1 whatever the number of players affected, including when none had animation
        // data.
        return 1;
    }
}
