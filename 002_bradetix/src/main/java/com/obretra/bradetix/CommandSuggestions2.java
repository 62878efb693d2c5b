/*
 * Registers three named command-suggestion providers for model, animation and texture arguments,
 * and on command registration adds the model commands plus, on the client only, the client
 * suggestion commands. Each provider answers only when the command source is a
 * SharedSuggestionProvider, then picks its data by physical side: a dedicated server reads
 * ModelSyncManager's model infos, any other side reads ModelRegistry. Every model and texture name
 * passes through quoteArgument, so names that Brigadier cannot read as a bare word are offered in
 * a form that still parses back as one string. The texture provider depends on a "model_id"
 * argument that was parsed earlier in the same command.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public final class CommandSuggestions2 {
    /**
     * Registration happens in the static initializer, so each provider is stored under its
     * namespaced id as soon as this class is loaded.
     */
    public static final SuggestionProvider<CommandSourceStack> MODEL_SUGGESTIONS =
            SuggestionProviders.register(ResourceLocation.fromNamespaceAndPath("yes_steve_model", "models"),
                    (context, builder) -> {
                        Object source = context.getSource();
                        // Any other kind of source gets an empty suggestion list.
                        if (source instanceof SharedSuggestionProvider) {
                            // A dedicated server offers the synced model infos in place of the
                            // local model registry.
                            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                                return SharedSuggestionProvider.suggest(ModelSyncManager.getModelInfos().keySet().stream().map(CommandSuggestions2::quoteArgument).toList(), builder);
                            }
                            return SharedSuggestionProvider.suggest(ModelRegistry.getModels().keySet().stream().map(CommandSuggestions2::quoteArgument).toList(), builder);
                        }
                        return Suggestions.empty();
                    });

    public static final SuggestionProvider<CommandSourceStack> ANIMATION_SUGGESTIONS =
            SuggestionProviders.register(ResourceLocation.fromNamespaceAndPath("yes_steve_model", "animations"),
                    (context, builder) -> {
                        Object source = context.getSource();
                        if (source instanceof SharedSuggestionProvider) {
                            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                                // A dedicated server offers no animation names at all.
                                return Suggestions.empty();
                            }

                            // Animation names always come from the "default" model's entry,
                            // whatever model the command is aimed at.
                            Map<String, ?> map = ModelRegistry.getModels().get("default").getAnimations();
                            // The set drops duplicate names; "stop" is added as an extra choice
                            // and is not passed through quoteArgument.
                            Set<String> items = Sets.newHashSet();
                            items.addAll(map.keySet().stream().map(CommandSuggestions2::quoteArgument).toList());
                            items.add("stop");

                            return SharedSuggestionProvider.suggest(items, builder);
                        }
                        return Suggestions.empty();
                    });

    public static final SuggestionProvider<CommandSourceStack> TEXTURE_SUGGESTIONS =
            SuggestionProviders.register(ResourceLocation.fromNamespaceAndPath("yes_steve_model", "textures"),
                    (context, builder) -> {
                        Object source = context.getSource();
                        if (source instanceof SharedSuggestionProvider) {
                            // Requires the command path to contain a string argument named
                            // "model_id"; Brigadier throws if no argument by that name was parsed.
                            String arg = context.getArgument("model_id", String.class);
                            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                                if (!ModelSyncManager.getModelInfos().containsKey(arg)) {
                                    return Suggestions.empty();
                                }
                                // The literal item "/ARROW\" is left out of the list before the
                                // remaining items are quoted.
                                return SharedSuggestionProvider.suggest(ModelSyncManager.getModelInfos().get(arg).getItems().stream().filter(item -> !item.equals("/ARROW\\")).map(CommandSuggestions2::quoteArgument).toList(), builder);
                            }
                            if (!ModelRegistry.getModels().containsKey(arg)) {
                                return Suggestions.empty();
                            } else {
                                // If findModel comes back empty despite the key check, an empty
                                // list is suggested.
                                return SharedSuggestionProvider.suggest(ModelRegistry.findModel(arg).map(model -> model.getModelInfo().getTextureNames().stream().map(CommandSuggestions2::quoteArgument).toList()).orElseGet(Lists::newArrayList), builder);
                            }
                        }
                        return Suggestions.empty();
                    });

    /**
     * Runs on each RegisterCommandsEvent; the model commands are registered on both sides.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModelCommands.register(event.getDispatcher());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CommandSuggestions.register(event.getDispatcher());
        }
    }

    /**
     * Names made only of characters Brigadier accepts unquoted are returned unchanged, for example
     * steve. Otherwise the name is wrapped in double quotes, and any double quote or apostrophe
     * inside it is escaped. For example, my model becomes "my model", and it's becomes "it\'s"
     * inside double quotes.
     */
    private static String quoteArgument(String value) {
        if (value.chars().allMatch(ch -> StringReader.isAllowedInUnquotedString((char) ch))) {
            return value;
        }
        return String.format("\"%s\"", value.replace("\"", "\\\"").replace("'", "\\'"));
    }
}
