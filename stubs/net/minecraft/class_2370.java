// Stand-in for Minecraft's simple registry (intermediary class_2370): ids, values, their entries and tags.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new HashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Only the id is checked for duplicates; Minecraft also throws on an already registered value
     * and on adding to a frozen registry.
     */
    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
    }

    // Puts a registered value into a tag.
    public void bindTag(class_6862<T> tag, T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        if (entry == null) throw new IllegalArgumentException("Not registered in " + key + ": " + value);
        entry.tags.add(tag);
    }

    // The registry entry of a value; an unregistered value gets an entry with no key and no tags.
    class_6880<T> entryOf(T value) {
        class_6880<T> entry = byValue.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    @Override
    public class_6880<T> method_47983(T value) {
        return entryOf(value);
    }

    // The value under an id, without any default.
    Optional<T> find(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? Optional.empty() : Optional.of(entry.comp_349());
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40230().get().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }
}
