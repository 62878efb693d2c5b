/*
 * Supplies command-argument completions for model ids, animation names and texture names, each
 * registered through class_2321.method_10022 under its own identifier. Every provider first
 * requires the source to be a class_2172. It then chooses data by Fabric environment type:
 * ServerModelManager on a dedicated server and ClientModelManager otherwise. Candidates pass
 * through escapeArgument, so names that cannot stand as an unquoted Brigadier argument are offered
 * in quoted form. Any branch without data returns Suggestions.empty().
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

/**
 * 命令参数补全候选词
 */
public class ModelSuggestions {

    public static final SuggestionProvider<class_2168> MODEL_SUGGESTIONS = class_2321.method_10022(
            new class_2960("yes_steve_model", "models"), (context, builder) -> {
                if (context.getSource() instanceof class_2172) {
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        // Only the keys of the model map are offered; for example, the keys steve
                        // and my model become steve and "my model".
                        return class_2172.method_9265(ServerModelManager.getModels().keySet().stream().map(ModelSuggestions::escapeArgument).toList(), builder);
                    } else {
                        return class_2172.method_9265(ClientModelManager.getModels().keySet().stream().map(ModelSuggestions::escapeArgument).toList(), builder);
                    }
                } else {
                    return Suggestions.empty();
                }
            }
    );

    public static final SuggestionProvider<class_2168> ANIMATION_SUGGESTIONS = class_2321.method_10022(
            new class_2960("yes_steve_model", "animations"), (context, builder) -> {
                if (context.getSource() instanceof class_2172) {
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        // A dedicated server offers no animation names; only the client reads
                        // them.
                        return Suggestions.empty();
                    } else {
                        // Animation names always come from the client's "default" entry, whatever
                        // model was typed. If that entry is absent, get returns null and the
                        // getAnimations call throws NullPointerException.
                        Map<String, ?> animations = ClientModelManager.getModels().get("default").getAnimations();
                        // A set is used so that an animation already named stop appears only once
                        // after the literal is added.
                        Set<String> commands = Sets.newHashSet();
                        commands.addAll(animations.keySet().stream().map(ModelSuggestions::escapeArgument).toList());
                        commands.add("stop");
                        return class_2172.method_9265(commands, builder);
                    }
                } else {
                    return Suggestions.empty();
                }
            }
    );

    public static final SuggestionProvider<class_2168> TEXTURE_SUGGESTIONS = class_2321.method_10022(
            new class_2960("yes_steve_model", "textures"), (context, builder) -> {

                if (context.getSource() instanceof class_2172) {
                    // Reads the already-parsed model_id argument, so this provider only works on a
                    // node that follows a String argument with that name. Brigadier throws if the
                    // argument is not there.
                    String modelId = context.getArgument("model_id", String.class);
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        // An unknown model id falls through to the empty result at the end instead
                        // of failing.
                        if (ServerModelManager.getModels().containsKey(modelId)) {
                            ModelDefinition definition = ServerModelManager.getModels().get(modelId);
                            // Server candidates are the definition's aliases with one fixed string
                            // removed, so that string is never suggested.
                            return class_2172.method_9265(definition.getAliases().stream().filter(s -> !s.equals("/ARROW\\")).map(ModelSuggestions::escapeArgument).toList(), builder);
                        }
                    } else {
                        // Client candidates are the loaded model's texture names; an empty
                        // Optional from getModel gives an empty list.
                        if (ClientModelManager.getModels().containsKey(modelId)) {
                            return class_2172.method_9265(
                                    ClientModelManager.getModel(modelId)
                                            .map(model -> model.getInfo().getTextureNames().stream().map(ModelSuggestions::escapeArgument).toList())
                                            .orElseGet(Lists::newArrayList),
                                    builder
                            );
                        }
                    }
                }
                return Suggestions.empty();
            }
    );

    private static String escapeArgument(String s) {
        // Each char is tested against Brigadier's unquoted-string rule, which allows digits, ASCII
        // letters, _, -, . and +. For example, steve_01 is returned unchanged.
        if (s.chars().allMatch(i -> StringReader.isAllowedInUnquotedString((char) i))) {
            return s;
        } else {
            // Otherwise double quotes and apostrophes get a backslash and the whole name is
            // wrapped in double quotes, so my "hat" becomes "my \"hat\"".
            return String.format("\"%s\"", s.replace("\"", "\\\"").replace("'", "\\'"));
        }
    }
}
