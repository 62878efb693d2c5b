// Stand-in for Minecraft's entity type tags (intermediary class_3483).
package net.minecraft;

public final class class_3483 {
    private static final class_5414<class_1299<?>> GROUP = new class_5414<>();

    private class_3483() {
    }

    // getTagGroup (older form)
    public static class_5414<class_1299<?>> method_15082() {
        return GROUP;
    }
}
