// Stand-in for Minecraft's positioned sound instance (intermediary class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float pitch;

    public class_1109(class_3414 sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    // master(sound, pitch)
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
