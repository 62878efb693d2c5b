/*
 * Three command argument suggestion providers, each registered under its own id, list model names,
 * animation names and texture names. Each one checks the command source type, then whether it runs
 * on a dedicated server. The server side reads ModelPaths and the client side reads
 * ClientModelRegistry. Every suggested string goes through escapeArgument so it can be typed back
 * as a valid argument.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2321;
import net.minecraft.class_2960;

public class CommandSuggestions {
    public static final SuggestionProvider<class_2168> modelSuggestions = class_2321.method_10022(
            class_2960.method_60655("yes_steve_model", "models"),
            (context, builder) -> {
                if (context.getSource() instanceof class_2172) {
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        return class_2172.method_9265(
                                ModelPaths.getModels().keySet().stream()
                                        .map(CommandSuggestions::escapeArgument).toList(),
                                builder);
                    } else {
                        return class_2172.method_9265(
                                ClientModelRegistry.getModels().keySet().stream()
                                        .map(CommandSuggestions::escapeArgument).toList(),
                                builder);
                    }
                }
                return Suggestions.empty();
            });

    public static final SuggestionProvider<class_2168> animationSuggestions = class_2321.method_10022(
            class_2960.method_60655("yes_steve_model", "animations"),
            (context, builder) -> {
                if (context.getSource() instanceof class_2172) {
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        // The server offers no animation names; these suggestions come only from
                        // the client registry.
                        return Suggestions.empty();
                    } else {
                        // Reads the model keyed "default", so that entry must exist for this
                        // branch to return.
                        Map<String, ?> animations = ClientModelRegistry.getModels()
                                .get("default").getAnimations();
                        // A set, so names that match after escaping appear only once, and "stop"
                        // is always offered with them.
                        Set<String> animationSet = Sets.newHashSet();
                        animationSet.addAll(
                                animations.keySet().stream()
                                        .map(CommandSuggestions::escapeArgument).toList());
                        animationSet.add("stop");
                        return class_2172.method_9265(animationSet, builder);
                    }
                }
                return Suggestions.empty();
            });

    public static final SuggestionProvider<class_2168> textureSuggestions = class_2321.method_10022(
            class_2960.method_60655("yes_steve_model", "textures"),
            (context, builder) -> {
                if (context.getSource() instanceof class_2172) {
                    // Suggests textures of the model already typed as the model_id argument; an
                    // unknown model name yields no suggestions.
                    String modelName = context.getArgument("model_id", String.class);
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        if (ModelPaths.getModels().containsKey(modelName)) {
                            // The server side lists the model's files, leaving out the one entry
                            // equal to the literal filtered below.
                            return class_2172.method_9265(
                                    ModelPaths.getModels().get(modelName).getFiles().stream()
                                            .filter(path -> !path.equals("/ARROW\\"))
                                            .map(CommandSuggestions::escapeArgument).toList(),
                                    builder);
                        }
                    } else if (ClientModelRegistry.getModels().containsKey(modelName)) {
                        // An empty result from getModel falls back to an empty list rather than
                        // failing.
                        return class_2172.method_9265(
                                ClientModelRegistry.getModel(modelName).map(model ->
                                        model.getTextures().getKeys()
                                                .stream().map(CommandSuggestions::escapeArgument)
                                                .toList()).orElseGet(Lists::newArrayList), builder);
                    }
                }
                return Suggestions.empty();
            });

    /**
     * Returns the input unchanged when every character is allowed in an unquoted Brigadier string,
     * and this includes the empty string. Otherwise it wraps the input in double quotes and
     * escapes double and single quotes with a backslash. Example: my model becomes "my model" with
     * the quotes, because a space is not allowed unquoted.
     */
    private static String escapeArgument(String input) {
        if (input.chars().allMatch(i -> StringReader.isAllowedInUnquotedString((char) i))) {
            return input;
        }
        return String.format("\"%s\"", input.replace("\"", "\\\"").replace("'", "\\'"));
    }
}
