// Stand-in for Minecraft's older quaternion (intermediary class_1158).
package net.minecraft;

import org.joml.Quaternionf;

public class class_1158 {
    private final float x;
    private final float y;
    private final float z;
    private final float w;

    public class_1158(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    Quaternionf toQuaternionf() {
        return new Quaternionf(x, y, z, w);
    }
}
