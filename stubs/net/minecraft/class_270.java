// Stand-in for Minecraft's abstract scoreboard team (intermediary class_270).
package net.minecraft;

public abstract class class_270 {
    // isEqual
    public boolean method_1206(class_270 other) {
        return this == other;
    }

    // shouldShowFriendlyInvisibles
    public abstract boolean method_1199();

    // getNameTagVisibilityRule
    public abstract class_272 method_1201();

    // Stand-in for the name tag visibility rule (intermediary class_270.class_272).
    public enum class_272 {
        field_1442, // ALWAYS
        field_1443, // NEVER
        field_1444, // HIDE_FOR_OTHER_TEAMS
        field_1446  // HIDE_FOR_OWN_TEAM
    }
}
