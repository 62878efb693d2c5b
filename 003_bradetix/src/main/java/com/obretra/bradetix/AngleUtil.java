/*
 * Wraps angles in degrees into the range -180 inclusive to 180 exclusive, using the same two-step
 * correction for float, double and int input.
 */
package com.obretra.bradetix;

public class AngleUtil {
    public static float normalizeDegrees(float degrees) {
        // Java's % keeps the sign of the dividend, so the remainder lies between -360 and 360 and
        // may need shifting from either side; for example, 190 becomes -170 and -190 becomes 170.
        degrees = degrees % 360.0F;
        if (degrees >= 180.0F) {
            degrees -= 360.0F;
        }

        if (degrees < -180.0F) {
            degrees += 360.0F;
        }

        return degrees;
    }

    public static double normalizeDegrees(double degrees) {
        degrees = degrees % 360.0;
        if (degrees >= 180.0) {
            degrees -= 360.0;
        }

        if (degrees < -180.0) {
            degrees += 360.0;
        }

        return degrees;
    }

    public static int normalizeDegrees(int degrees) {
        degrees = degrees % 360;
        if (degrees >= 180) {
            degrees -= 360;
        }

        if (degrees < -180) {
            degrees += 360;
        }

        return degrees;
    }
}
