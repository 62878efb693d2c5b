/*
 * Vector and scalar interpolation helpers: plain linear blending, Catmull-Rom splines, and an
 * angle blend that takes the shorter way round. Which lerp runs depends on overload resolution. A
 * double t picks the unwrapped version, while a float t with float ends picks the angle version,
 * and this holds inside the Vector3f overloads as well.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class InterpolationUtil {
    private static final float DEG_TO_RAD = 0.017453292f;

    public static Vector3f lerp(double t, Vector3f a, Vector3f b) {
        return new Vector3f(
                lerp(t, a.x(), b.x()),
                lerp(t, a.y(), b.y()),
                lerp(t, a.z(), b.z())
        );
    }

    public static float lerp(double t, double start, double end) {
        return (float) (start + t * (end - start));
    }

    public static Vector3f catmullRom(double t, Vector3f p0, Vector3f p1, Vector3f p2, Vector3f p3) {
        return new Vector3f(
                catmullRom(t, p0.x(), p1.x(), p2.x(), p3.x()),
                catmullRom(t, p0.y(), p1.y(), p2.y(), p3.y()),
                catmullRom(t, p0.z(), p1.z(), p2.z(), p3.z())
        );
    }

    public static float catmullRom(double t, double p0, double p1, double p2, double p3) {
        // The curve passes through p1 at t=0 and p2 at t=1; for example, 0,1,2,3 at t=0.5 gives
        // zero cubic and square terms and so 1.5.
        double m0 = (p2 - p0) * 0.5;                      // 第一个控制点的切线
        double m1 = (p3 - p1) * 0.5;                      // 第二个控制点的切线
        double tSquare = t * t;                         // 参数平方，简化下面公式的计算

        // Catmull-Rom 三次多项式插值
        return (float) ((2.0 * p1 - 2.0 * p2 + m0 + m1) * (t * tSquare) + (-3.0 * p1 + 3.0 * p2 - 2.0 * m0 - m1) * tSquare
                + m0 * t + p1);
    }

    public static Vector3f lerp(float t, Vector3f start, Vector3f end) {
        return new Vector3f(
                lerp(t, start.x(), end.x()),
                lerp(t, start.y(), end.y()),
                lerp(t, start.z(), end.z())
        );
    }

    public static float lerp(float t, float start, float end) {
        // Example: start 3.0 and end -3.0 differ by -6.0, which wraps to about 0.283, so t=0.5
        // yields about -3.14 rather than 0.
        float deltaAngle = wrapRadians(end - start);
        return end - (1.0f - t) * deltaAngle;
    }

    public static float wrapRadians(float angle) {
        float remainder = angle % 6.2831855f;

        if (remainder >= 3.1415927f) {
            remainder -= 6.2831855f;
        }

        if (remainder < -3.1415927f) {
            remainder += 6.2831855f;
        }

        return remainder;
    }
}
