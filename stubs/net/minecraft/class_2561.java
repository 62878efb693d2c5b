// Stand-in for Minecraft's chat text (intermediary class_2561).
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    // The text with its siblings, as plain characters.
    String getString();

    // asTruncatedString
    default String method_10858(int length) {
        String s = getString();
        return s.length() <= length ? s : s.substring(0, length);
    }

    // literal
    static class_5250 method_43470(String string) {
        return new class_5250(string, null, new Object[0]);
    }

    // translatable
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    // translatable with arguments
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    // empty
    static class_5250 method_43473() {
        return new class_5250("", null, new Object[0]);
    }
}
