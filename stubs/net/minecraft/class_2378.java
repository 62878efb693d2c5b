// Stand-in for Minecraft's registry (intermediary class_2378): maps ids to values.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> {
    // Older registry constants, kept as the same registries.
    class_2378<class_1792> field_11142 = class_7923.field_41178;
    class_2378<class_1291> field_11159 = class_7923.field_41174;
    class_5321<class_2378<class_1792>> field_25108 = class_7924.field_41197;
    class_5321<class_2378<class_1959>> field_25114 = class_7924.field_41236;

    // getKey: this registry's own key
    class_5321<? extends class_2378<T>> method_30517();

    // getId: null when the value is not registered
    class_2960 method_10221(T value);

    // get: null when the id is not registered
    T method_10223(class_2960 id);

    // getEntry: the entry under an id, if it is registered
    Optional<class_6880.class_6883<T>> method_55841(class_2960 id);

    // getEntry: the registry's entry of a value
    class_6880<T> method_47983(T value);

    // register
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }
}
