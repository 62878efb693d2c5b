// Stand-in for Minecraft's math helper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    // floor(double)
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static float method_15374(float value) {
        // Minecraft reads sine and cosine from a lookup table, so its results differ slightly from
        // these exact Math.sin and Math.cos values.
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    public static float method_34954(float value) {
        return value * value;
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // approximatelyEquals
    public static boolean method_20390(double a, double b) {
        return Math.abs(b - a) < 1.0E-5F;
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    // wrapDegrees(float): into [-180, 180)
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    // wrapDegrees(double)
    public static double method_15338(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    // lerpAngleDegrees
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
