/*
 * Builds three Brigadier suggestion providers, for model ids, animation names and texture names,
 * and registers the mod's commands when Forge fires the command registration event. Each provider
 * returns no suggestions unless the command source is a SharedSuggestionProvider. Otherwise it
 * reads its candidates from ModelSyncManager on a dedicated server and from ClientModelManager
 * everywhere else. Every candidate goes through quoteArgument, so a name with spaces or quotes can
 * be typed back as one argument. The texture provider depends on a model_id argument that was
 * parsed earlier in the same command.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Handles registration of commands and provides model, animation and texture suggestion providers.
 */
@Mod.EventBusSubscriber
public final class ModelCommands {

    /**
     * Model ids are the keys of whichever manager fits the physical side, so a model named my hat
     * is offered as "my hat".
     */
    public static final SuggestionProvider<CommandSourceStack> modelSuggestions = SuggestionProviders
            .m_121658_(new ResourceLocation("yes_steve_model", "models"), (context, builder) -> {
                if (!(context.getSource() instanceof SharedSuggestionProvider)) {
                    return Suggestions.empty();
                } else if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                    return SharedSuggestionProvider.m_82970_(
                            ModelSyncManager.getModels().keySet().stream().map(ModelCommands::quoteArgument).toList(),
                            builder
                    );
                } else {
                    return SharedSuggestionProvider.m_82970_(
                            ClientModelManager.getModels().keySet().stream().map(ModelCommands::quoteArgument).toList(),
                            builder
                    );
                }
            });

    public static final SuggestionProvider<CommandSourceStack> animationSuggestions = SuggestionProviders
            .m_121658_(new ResourceLocation("yes_steve_model", "animations"), (context, builder) -> {
                if (!(context.getSource() instanceof SharedSuggestionProvider)) {
                    return Suggestions.empty();
                } else if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                    return Suggestions.empty();
                } else {
                    // Only the animations of the model keyed default are listed, so that model
                    // must be loaded in ClientModelManager before this provider runs.
                    Map<String, Animation> animations = ClientModelManager.getModels()
                            .get("default").getAnimations();
                    Set<String> animationNames = Sets.newHashSet();
                    animationNames.addAll(animations.keySet().stream().map(ModelCommands::quoteArgument).toList());
                    // The fixed choice stop is added without quoteArgument, and the set keeps it
                    // only once even if an animation has the same name.
                    animationNames.add("stop");
                    return SharedSuggestionProvider.m_82970_(animationNames, builder);
                }
            });

    public static final SuggestionProvider<CommandSourceStack> textureSuggestions = SuggestionProviders
            .m_121658_(new ResourceLocation("yes_steve_model", "textures"), (context, builder) -> {
                if (!(context.getSource() instanceof SharedSuggestionProvider)) {
                    return Suggestions.empty();
                } else {
                    // The model already typed in the model_id argument decides which textures are
                    // offered, and getArgument throws if the command has no such String argument.
                    String modelId = context.getArgument("model_id", String.class);
                    if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                        if (ModelSyncManager.getModels().containsKey(modelId)) {
                            // The server-side list drops the entry equal to /ARROW\ before
                            // quoting, while the client branch below applies no such filter.
                            return SharedSuggestionProvider.m_82970_(
                                    ModelSyncManager.getModels().get(modelId).getTextures().stream()
                                            .filter(s -> !s.equals("/ARROW\\"))
                                            .map(ModelCommands::quoteArgument)
                                            .toList(),
                                    builder
                            );
                        }
                    } else if (ClientModelManager.getModels().containsKey(modelId)) {
                        // The client reads textures from the model's info, and an empty Optional
                        // from getModel gives an empty suggestion list rather than an error.
                        Optional<List<String>> textures = ClientModelManager
                                .getModel(modelId)
                                .map(model -> model
                                        .getInfo()
                                        .getTextures()
                                        .stream()
                                        .map(ModelCommands::quoteArgument)
                                        .toList());
                        return SharedSuggestionProvider.m_82970_(textures.orElseGet(Lists::newArrayList), builder);
                    }

                    // Reached when the id is unknown to the manager for this side, so no textures
                    // are offered.
                    return Suggestions.empty();
                }
            });

    /**
     * Registers the server and client commands when the command registration event fires.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModelCommandRegistrar.register(event.getDispatcher());
        // Client-only commands are added only on the physical client, after the shared ones.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientCommandRegistrar.register(event.getDispatcher());
        }
    }

    /**
     * Returns the argument as-is when it only contains characters allowed inside unquoted
     * command strings; otherwise wraps it in double quotes and escapes the quote characters
     * inside it so brigadier accepts spaces and special characters.
     */
    private static String quoteArgument(String argument) {
        // For example, red_hat passes through unchanged, while it's "big" becomes "it\'s \"big\""
        // with outer quotes added.
        return argument.chars().allMatch(c -> StringReader.isAllowedInUnquotedString((char) c))
                ? argument
                : String.format("\"%s\"", argument.replace("\"", "\\\"").replace("'", "\\'"));
    }
}
