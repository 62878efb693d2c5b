// Stand-in for Minecraft's registry entry (intermediary class_6880): a value with its key and tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_6880<T> {
    // value
    T comp_349();

    // isIn
    boolean method_40220(class_6862<T> tag);

    // streamTags
    Stream<class_6862<T>> method_40228();

    // getKey
    Optional<class_5321<T>> method_40230();

    // of: an entry outside any registry
    static <T> class_6880<T> method_40223(T value) {
        return new class_6883<>(null, value);
    }

    // Stand-in for a registry's own entry (intermediary class_6880.class_6883).
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        final Set<class_6862<T>> tags = new HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            // Unbound tags read as none here; Minecraft throws until tags are bound.
            return tags.contains(tag);
        }

        @Override
        public Stream<class_6862<T>> method_40228() {
            return tags.stream();
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.ofNullable(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
