/*
 * Builds the Brigadier node for the model command, open to sources with permission level 2.
 * Running it checks the model id against ModelPaths.getModels, then sets the model and texture on
 * each target's model tracker and syncs it. The command's result is the number of targets, or 0
 * when the model id is unknown.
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
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * "model <targets> <model_id> <texture>": sets the model and texture of the target players.
 */
public class ModelSubcommand {
    private static final String COMMAND_NAME = "model";
    private static final String TARGETS_ARG = "targets";
    private static final String MODEL_ARG = "model_id";
    private static final String TEXTURE_ARG = "texture";

    public static LiteralArgumentBuilder<class_2168> build() {
        // The arguments are nested, so targets, model_id and texture must all be given before
        // execute can run.
        return class_2170.method_9247(COMMAND_NAME)
                .requires(source -> MessageUtils.hasCommandPermission(source, 2))
                .then(class_2170.method_9244(TARGETS_ARG, class_2186.method_9308())
                        .then(class_2170.method_9244(MODEL_ARG, StringArgumentType.string())
                                .suggests(CommandSuggestions.modelSuggestions)
                                // The texture suggestions read the "model_id" argument typed before.
                                .then(class_2170.method_9244(TEXTURE_ARG, StringArgumentType.string())
                                        .suggests(CommandSuggestions.textureSuggestions)
                                        .executes(ModelSubcommand::execute))));
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, TARGETS_ARG);
        String modelId = StringArgumentType.getString(context, MODEL_ARG);
        String texture = StringArgumentType.getString(context, TEXTURE_ARG);
        // Only the model id is checked; the texture string is stored exactly as typed.
        if (!ModelPaths.getModels().containsKey(modelId)) {
            context.getSource().method_9213(class_2561.method_43469("message." + BradeTix.MOD_ID + ".model.not_exist", new Object[]{modelId}));
            return 0;
        }
        for (class_3222 target : targets) {
            // A target without a model tracker is skipped silently but still counted in the
            // feedback message and the returned number.
            target.getModelTracker().ifPresent(tracker -> {
                tracker.setModel(modelId, texture);
                tracker.sync();
            });
        }
        // The feedback text is built through a supplier, and the true flag also broadcasts it to
        // other operators.
        context.getSource().method_9226(() -> class_2561.method_43469("message." + BradeTix.MOD_ID + ".model.set", new Object[]{modelId, texture, targets.size()}), true);
        return targets.size();
    }
}
