// Stand-in for Minecraft's item tags (intermediary class_3489).
package net.minecraft;

public final class class_3489 {
    private static final class_5414<class_1792> GROUP = new class_5414<>();

    private class_3489() {
    }

    // getTagGroup (older form)
    public static class_5414<class_1792> method_15106() {
        return GROUP;
    }
}
