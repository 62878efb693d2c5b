// Stand-in for Minecraft's item stack (intermediary class_1799): an item, a count, data components and enchantments.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Keeps components in one map and enchantments in a separate map rather than as a component;
 * equality and copying take both maps.
 */
public final class class_1799 {
    // EMPTY
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    // Sets a data component.
    public <T> void set(class_9331<T> type, T value) {
        components.put(type, value);
    }

    // Adds an enchantment at a level.
    public void enchant(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    // isEmpty
    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    // getItem: air for an empty stack
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    // getMaxUseTime
    public int method_7935(class_1309 user) {
        return method_7909().method_7881(this, user);
    }

    // getMaxDamage
    public int method_7936() {
        return method_57825(class_9334.field_50072, 0);
    }

    // getDamage
    public int method_7919() {
        return method_57825(class_9334.field_49629, 0);
    }

    // streamTags
    public Stream<class_6862<class_1792>> method_40133() {
        return ((class_2370<class_1792>) class_7923.field_41178).entryOf(method_7909()).method_40228();
    }

    // getUseAction
    public class_1839 method_7976() {
        return method_7909().method_7853(this);
    }

    // hasNbt (older name): whether the stack holds any data
    public boolean method_7986() {
        return !components.isEmpty() || !enchantments.isEmpty();
    }

    // areItemsEqual
    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    // areEqual: same item, count and data
    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a.method_7960() && b.method_7960()) return true;
        return a.method_7909() == b.method_7909() && a.method_7947() == b.method_7947()
                && a.components.equals(b.components) && a.enchantments.equals(b.enchantments);
    }

    // isIn(tag)
    public boolean method_31573(class_6862<class_1792> tag) {
        return ((class_2370<class_1792>) class_7923.field_41178).entryOf(method_7909()).method_40220(tag);
    }

    // isOf
    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    // hasGlint: enchanted stacks glint
    public boolean method_7958() {
        // Only enchantments count here; the game also honours a glint override component and items
        // that always glint.
        return !enchantments.isEmpty();
    }

    // getOrDefault
    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        Object value = components.get(type);
        return value != null ? (T) value : fallback;
    }

    // copy
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
