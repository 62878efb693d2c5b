// Stand-in for Minecraft's input utilities (intermediary class_3675).
package net.minecraft;

public class class_3675 {
    static final class_306 UNKNOWN = new class_306("key.keyboard.unknown", class_307.field_1668, -1);
    private static final java.util.Set<Integer> held = new java.util.HashSet<>();

    // Host: a key goes down or comes up.
    public static void hold(int code, boolean down) {
        if (down) held.add(code); else held.remove(code);
    }

    // isKeyPressed(window, code)
    public static boolean method_15987(long window, int code) {
        // The window handle is ignored: only codes set through hold count, where Minecraft asks
        // GLFW.
        return held.contains(code);
    }

    // Stand-in for the input type (intermediary class_3675.class_307).
    public enum class_307 {
        field_1668; // KEYSYM

        // createFromCode
        public class_306 method_1447(int code) {
            if (code == -1) return UNKNOWN;
            String name;
            // Only letters, digits and space get their usual names, e.g. 65 gives key.keyboard.a;
            // any other code, such as an arrow key, becomes key.keyboard.keycode.<code> instead of
            // Minecraft's name.
            if (code >= 65 && code <= 90) name = String.valueOf((char) (code + 32));
            else if (code >= 48 && code <= 57) name = String.valueOf((char) code);
            else if (code == 32) name = "space";
            else name = "keycode." + code;
            return new class_306("key.keyboard." + name, this, code);
        }
    }

    // Stand-in for an input key (intermediary class_3675.class_306).
    public static final class class_306 {
        private final String translationKey;
        private final class_307 type;
        private final int code;

        public class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
        }

        // getCategory
        public class_307 method_1442() {
            return type;
        }

        // getCode
        public int method_1444() {
            return code;
        }

        // getTranslationKey
        public String method_1441() {
            return translationKey;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 k && k.type == type && k.code == code;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + code;
        }
    }
}
