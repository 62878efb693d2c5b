// Stand-in for Minecraft's abstract block (intermediary class_4970).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class class_4970 {
    // Stand-in for the abstract block state (intermediary class_4970.class_4971).
    public abstract static class class_4971 {
        private final class_2248 block;
        private final Map<class_2769<?>, Comparable<?>> values;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            this.block = block;
            this.values = values;
        }

        public class_2248 method_26204() {
            return block;
        }

        // isIn(tag)
        public boolean method_26164(class_6862<class_2248> tag) {
            return ((class_2370<class_2248>) class_7923.field_41175).entryOf(block).method_40220(tag);
        }

        // streamTags
        public java.util.stream.Stream<class_6862<class_2248>> method_40144() {
            return ((class_2370<class_2248>) class_7923.field_41175).entryOf(block).method_40228();
        }

        // getOrEmpty(property)
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> Optional<T> method_28500(class_2769<T> property) {
            return Optional.ofNullable((T) values.get(property));
        }

        // The same block with one property changed.
        public <T extends Comparable<T>> class_2680 with(class_2769<T> property, T value) {
            Map<class_2769<?>, Comparable<?>> copy = new HashMap<>(values);
            // Any property is accepted and added, unlike Minecraft, which throws when the state
            // does not have that property.
            copy.put(property, value);
            // A new state is built on each call, whereas Minecraft returns one shared state per
            // combination of values, so == tests fail here.
            return new class_2680(block, copy);
        }
    }
}
