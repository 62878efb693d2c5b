// Stand-in for Minecraft's mutable chat text (intermediary class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    protected class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    // Own content only: the literal, or the translation key (no language is loaded) with its arguments.
    private String contentString() {
        if (literal != null) return literal;
        if (args.length == 0) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        }
        // The arguments follow the key as a bracketed list, as in key[a, b]; Minecraft shows only
        // the bare key when it has no translation.
        return key + Arrays.toString(shown);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    // append(Text)
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    // append(String)
    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    // formatted(Formatting)
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    // formatted(Formatting...)
    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public boolean equals(Object o) {
        // Formats are compared as a set and siblings only through the joined string; Minecraft
        // compares content, style and siblings separately.
        return o instanceof class_5250 other && getString().equals(other.getString()) && formatting.equals(other.formatting);
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }
}
