/*
 * Wraps an angle in degrees into the half-open range [-180, 180), with float, double and int
 * versions that use the same steps.
 */
package com.obretra.bradetix;

public class AngleUtils {

    public static float normalizeAngle(float f) {
        // The remainder keeps the input's sign, so it lies strictly between -360 and 360; for
        // example 540 gives 180, which the next step turns into -180.
        float value = f % 360.0f;
        if (value >= 180.0f) {
            value -= 360.0f;
        }
        // Only a negative remainder can land here, for example -190 becomes 170.
        if (value < -180.0f) {
            value += 360.0f;
        }
        return value;
    }

    public static double normalizeAngle(double d) {
        double value = d % 360.0d;
        if (value >= 180.0d) {
            value -= 360.0d;
        }
        if (value < -180.0d) {
            value += 360.0d;
        }
        return value;
    }

    public static int normalizeAngle(int i) {
        int value = i % 360;
        if (value >= 180) {
            value -= 360;
        }
        if (value < -180) {
            value += 360;
        }
        return value;
    }
}
