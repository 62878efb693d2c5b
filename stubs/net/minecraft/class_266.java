// Stand-in for Minecraft's scoreboard objective (intermediary class_266).
package net.minecraft;

public class class_266 {
    private final String name;
    private final class_2561 displayName;

    public class_266(String name, class_2561 displayName) {
        this.name = name;
        this.displayName = displayName;
    }


    // getDisplayName
    public class_2561 method_1114() {
        return displayName;
    }
}
