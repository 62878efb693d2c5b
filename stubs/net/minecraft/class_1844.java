// Stand-in for Minecraft's potion contents component (intermediary class_1844).
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

/**
 * Effects only; Minecraft also keeps potion and color.
 */
public final class class_1844 {
    // DEFAULT
    public static final class_1844 field_49274 = new class_1844(List.of());

    private final List<class_1293> effects;

    public class_1844(List<class_1293> effects) {
        this.effects = List.copyOf(effects);
    }

    // forEachEffect
    public void method_57402(Consumer<class_1293> action) {
        effects.forEach(action);
    }
}
