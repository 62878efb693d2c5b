// Stand-in for Minecraft's game renderer (intermediary class_757): no shaders are loaded.
package net.minecraft;

public class class_757 {
    private static class_5944 positionColorProgram;
    private static class_5944 positionTexProgram;
    private final class_4184 camera = new class_4184();

    // getCamera
    public class_4184 method_19418() {
        return camera;
    }

    // getPositionColorProgram
    public static class_5944 method_34540() {
        return positionColorProgram;
    }

    // getPositionTexProgram
    public static class_5944 method_34542() {
        return positionTexProgram;
    }
}
