// Stand-in for Minecraft's suggestion providers registry (intermediary class_2321).
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.HashMap;
import java.util.Map;

public class class_2321 {
    private static final Map<class_2960, SuggestionProvider<class_2172>> PROVIDERS = new HashMap<>();

    // register: keeps the provider under its id and returns one for any command source
    @SuppressWarnings("unchecked")
    public static <S extends class_2172> SuggestionProvider<S> method_10022(class_2960 id, SuggestionProvider<class_2172> provider) {
        if (PROVIDERS.putIfAbsent(id, provider) != null) throw new IllegalArgumentException("A command suggestion provider is already registered with the name " + id);
        return (SuggestionProvider<S>) (SuggestionProvider<?>) provider;
    }
}
