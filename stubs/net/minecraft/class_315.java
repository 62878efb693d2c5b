// Stand-in for Minecraft's game options (intermediary class_315).
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement");
    private final class_7172<Boolean> bobView = new class_7172<>(true);
    private class_5498 perspective = class_5498.field_26664;
    public boolean hudHidden;

    public void setPerspective(class_5498 perspective) {
        this.perspective = perspective;
    }

    public class_5498 method_31044() {
        return perspective;
    }

    // getBobView
    public class_7172<Boolean> method_42448() {
        return bobView;
    }
}
