// Stand-in for Minecraft's scoreboard team (intermediary class_268).
package net.minecraft;

public class class_268 extends class_270 {
    private final String name;
    public boolean showFriendlyInvisibles = true;
    public class_272 nameTagVisibility = class_272.field_1442;

    public class_268(String name) {
        this.name = name;
    }


    @Override
    public boolean method_1199() {
        return showFriendlyInvisibles;
    }

    @Override
    public class_272 method_1201() {
        return nameTagVisibility;
    }
}
