/*
 * Supplies Brigadier tab completion for model ids, animation names and texture names. It reads the
 * server model registry when running in a server environment and the client registry otherwise.
 * Every name passes through quoteIfNeeded, so names with spaces or other special characters can be
 * read back as a single string argument. A source that is not a class_2172 instance gets no
 * suggestions.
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

public class ModelSuggestions {
    public static final SuggestionProvider<class_2168> MODEL_SUGGESTIONS = class_2321.method_10022(
            new class_2960("yes_steve_model", "models"),
            (context, builder) -> context.getSource() instanceof class_2172 ?
                    (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER ?
                            class_2172.method_9265(ServerModels.getModels().keySet().stream().map(ModelSuggestions::quoteIfNeeded).toList(), builder) :
                            class_2172.method_9265(ClientModels.getModels().keySet().stream().map(ModelSuggestions::quoteIfNeeded).toList(), builder)
                    ) : Suggestions.empty()
    );

    public static final SuggestionProvider<class_2168> ANIMATION_SUGGESTIONS = class_2321.method_10022(
            new class_2960("yes_steve_model", "animations"),
            (context, builder) -> {
                if (!(context.getSource() instanceof class_2172)) {
                    return Suggestions.empty();
                }
                // Animation names are offered only on the client; in a server environment the list
                // is empty.
                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                    return Suggestions.empty();
                } else {
                    // Names always come from the model keyed "default", whatever model the command
                    // targets.
                    Map<String, ClientData> data = ClientModels.getModels().get("default").getAnimations();
                    Set<String> names = Sets.newHashSet();
                    names.addAll(data.keySet().stream().map(ModelSuggestions::quoteIfNeeded).toList());
                    // The set removes duplicates after quoting, and the literal stop is offered
                    // alongside the animation names.
                    names.add("stop");
                    return class_2172.method_9265(names, builder);
                }
            }
    );

    public static final SuggestionProvider<class_2168> TEXTURE_SUGGESTIONS = class_2321.method_10022(
            new class_2960("yes_steve_model", "textures"),
            (context, builder) -> {
                if (!(context.getSource() instanceof class_2172)) {
                    return Suggestions.empty();
                } else {
                    // Reads the model_id argument typed earlier, so this provider must sit on a
                    // node declared after a String argument of that name; otherwise Brigadier
                    // throws IllegalArgumentException.
                    String modelId = context.getArgument("model_id", String.class);
                    if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
                        if (ServerModels.getModels().containsKey(modelId)) {
                            // On the server side, the texture named exactly /ARROW\ is left out of
                            // the suggestions.
                            return class_2172.method_9265(ServerModels.getModels().get(modelId).getTextures().stream().filter(texture -> !texture.equals("/ARROW\\")).map(ModelSuggestions::quoteIfNeeded).toList(), builder);
                        }
                    } else if (ClientModels.getModels().containsKey(modelId)) {
                        return class_2172.method_9265(ClientModels.find(modelId).map(model -> model.getTextureSet().getNames().stream().map(ModelSuggestions::quoteIfNeeded).toList()).orElseGet(Lists::newArrayList), builder);
                    }
                    // An unknown model id gives no suggestions on either side.
                    return Suggestions.empty();
                }
            }
    );

    private static String quoteIfNeeded(String string) {
        // Each UTF-16 char must pass Brigadier's unquoted-string check; e.g. steve_01 is returned
        // unchanged.
        if (string.chars().allMatch(c -> StringReader.isAllowedInUnquotedString((char) c))) {
            return string;
        } else {
            // Otherwise the name is wrapped in double quotes with both quote kinds escaped, so my
            // "x" model becomes "my \"x\" model".
            return String.format("\"%s\"", string.replace("\"", "\\\"").replace("'", "\\'"));
        }
    }
}
