// Stand-in for Minecraft's older float 3D vector (intermediary class_1160).
package net.minecraft;

public class class_1160 {
    // POSITIVE_X, POSITIVE_Y, POSITIVE_Z
    public static final class_1160 field_20703 = new class_1160(1.0F, 0.0F, 0.0F);
    public static final class_1160 field_20705 = new class_1160(0.0F, 1.0F, 0.0F);
    public static final class_1160 field_20707 = new class_1160(0.0F, 0.0F, 1.0F);

    private float x;
    private float y;
    private float z;

    public class_1160() {
    }

    public class_1160(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_4943() {
        return x;
    }

    public float method_4945() {
        return y;
    }

    public float method_4947() {
        return z;
    }

    // scale
    public void method_4942(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }

    // add
    public void method_23849(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    // set
    public void method_4949(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // getRadialQuaternion: rotation about this axis by an angle in radians
    public class_1158 method_23626(float radians) {
        float s = (float) Math.sin(radians / 2.0F);
        return new class_1158(x * s, y * s, z * s, (float) Math.cos(radians / 2.0F));
    }

    // getDegreesQuaternion
    public class_1158 method_23214(float degrees) {
        return method_23626((float) Math.toRadians(degrees));
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
