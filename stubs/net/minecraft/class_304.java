// Stand-in for Minecraft's key binding (intermediary class_304): reports the presses the host gives it.
package net.minecraft;

public class class_304 implements Comparable<class_304> {
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = type.method_1447(code);
        this.boundKey = defaultKey;
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    // Host: the bound key goes down; counts one press.
    public void press() {
        timesPressed++;
        method_23481(true);
    }

    // Host: the bound key comes up.
    public void release() {
        method_23481(false);
    }

    // isPressed
    public boolean method_1434() {
        return pressed;
    }

    // wasPressed: takes one counted press
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    // setPressed
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    // getDefaultKey
    public class_3675.class_306 method_1429() {
        return defaultKey;
    }

    // isUnbound
    public boolean method_1415() {
        return boundKey.equals(class_3675.UNKNOWN);
    }

    // getBoundKeyLocalizedText
    public class_2561 method_16007() {
        return class_2561.method_43471(boundKey.method_1441());
    }

    // matchesKey
    public boolean method_1417(int keyCode, int scanCode) {
        // scanCode is ignored; Minecraft compares it with a scancode binding when keyCode is -1.
        return keyCode != -1 && boundKey.method_1442() == class_3675.class_307.field_1668 && boundKey.method_1444() == keyCode;
    }



    // getTranslationKey
    public String method_1431() {
        return translationKey;
    }

    // compareTo: by category, then by translation key
    public int method_1430(class_304 other) {
        // Categories sort alphabetically here, not in Minecraft's fixed category order.
        int c = category.compareTo(other.category);
        return c != 0 ? c : translationKey.compareTo(other.translationKey);
    }

    @Override
    public int compareTo(class_304 other) {
        return method_1430(other);
    }
}
