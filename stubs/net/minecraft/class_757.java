// Stand-in for Minecraft's game renderer (intermediary class_757): no shaders are loaded; a frame calls the world, hand and HUD renderers.
package net.minecraft;

public class class_757 {
    private static class_5944 positionColorProgram;
    private static class_5944 positionTexProgram;
    private final class_4184 camera = new class_4184();

    // getCamera
    public class_4184 method_19418() {
        return camera;
    }

    // render: one frame, as the game draws it: the world, the first-person hand, the HUD
    public void method_3192(class_9779 tickCounter, boolean tick) {
        class_310 client = class_310.method_1551();
        client.field_1769.method_22710(tickCounter, false, camera, this, new class_765(), new org.joml.Matrix4f(), new org.joml.Matrix4f());
        if (client.field_1724 != null) {
            client.method_1561().method_43336().method_22976(tickCounter.method_60637(true), new class_4587(), new class_4597.class_4598(), client.field_1724, 0xF000F0);
        }
        client.field_1705.method_1753(new class_332(client), tickCounter);
    }

    // getPositionColorProgram
    public static class_5944 method_34540() {
        // Always null here, as no shaders load; Minecraft returns the loaded program.
        return positionColorProgram;
    }

    // getPositionTexProgram
    public static class_5944 method_34542() {
        return positionTexProgram;
    }
}
