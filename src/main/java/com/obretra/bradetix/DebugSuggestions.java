/*
 * Builds two suggestion providers for the client debug command "watch". One always offers the
 * fixed ROOT_NAMES. The other offers the names of the events held by the local player's entity
 * context state, read fresh on each request.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2321;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Suggestions of the client debug command "watch".
 */
public class DebugSuggestions {
    /**
     * The names the root scope of an expression binds.
     */
    private static final List<String> ROOT_NAMES = List.of("math", "query", "q", "loop", "for_each", "variable", "v", "context", "c", "temp", "t");

    /**
     * These are the same names no matter what has been typed or which player exists.
     */
    public static final SuggestionProvider<class_2168> EXPRESSIONS = class_2321.method_10022(
            class_2960.method_60655(BradeTix.MOD_ID, "debug_expressions"),
            (context, builder) -> class_2172.method_9265(ROOT_NAMES, builder));

    /**
     * The controller names of the local player's default animation controller; none without a
     * player.
     */
    public static final SuggestionProvider<class_2168> CONTROLLERS = class_2321.method_10022(
            class_2960.method_60655(BradeTix.MOD_ID, "debug_controllers"),
            (context, builder) -> {
                class_310 instance = class_310.method_1551();
                // This check comes first, so field_1724 is never dereferenced while the client or
                // that field is null.
                if (instance == null || instance.field_1724 == null) {
                    return Suggestions.empty();
                }
                // An empty entity context Optional also gives empty suggestions; otherwise each
                // event's getName becomes one suggestion.
                return instance.field_1724.getEntityContext()
                        .map(controller -> class_2172.method_9265(controller.getState().getEvents().stream()
                                .map(item -> item.getName()).toList(), builder))
                        .orElseGet(Suggestions::empty);
            });
}
