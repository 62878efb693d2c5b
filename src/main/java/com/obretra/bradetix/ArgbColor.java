/*
 * Immutable color packed into one int: alpha in the top byte, then red, green and blue. Factories
 * build that int from a packed value, 0–255 components, 0–1 floats or hue, saturation and
 * brightness. Getters unpack it with shifts and masks, and brighter and darker return new
 * instances. Equality and hashing use only the packed int.
 */
package com.obretra.bradetix;

public final class ArgbColor {

    public static final ArgbColor WHITE = new ArgbColor(0xFFFFFFFF);

    public static final ArgbColor LIGHT_GRAY = new ArgbColor(0xFFC0C0C0);

    public static final ArgbColor GRAY = new ArgbColor(0xFF808080);

    public static final ArgbColor DARK_GRAY = new ArgbColor(0xFF404040);

    public static final ArgbColor BLACK = new ArgbColor(0xFF000000);

    public static final ArgbColor RED = new ArgbColor(0xFFFF0000);

    public static final ArgbColor PINK = new ArgbColor(0xFFFFAFAF);

    public static final ArgbColor ORANGE = new ArgbColor(0xFFFFC800);

    public static final ArgbColor YELLOW = new ArgbColor(0xFFFFFF00);

    public static final ArgbColor GREEN = new ArgbColor(0xFF00FF00);

    public static final ArgbColor MAGENTA = new ArgbColor(0xFFFF00FF);

    public static final ArgbColor CYAN = new ArgbColor(0xFF00FFFF);

    public static final ArgbColor BLUE = new ArgbColor(0xFF0000FF);

    private final int argb;

    /**
     * Private, so instances come only from the constants and the static factories.
     */
    private ArgbColor(int rgba) {
        this.argb = rgba;
    }

    public static ArgbColor ofArgb(int rgba) {
        return new ArgbColor(rgba);
    }

    public static ArgbColor ofOpaqueRgb(int rgb) {
        // Forces the top byte to 0xFF, so any alpha bits already in the argument are replaced with
        // full opacity.
        return new ArgbColor(0xFF000000 | rgb);
    }

    public static ArgbColor ofRgbFloat(float r, float g, float b) {
        return ofArgbFloat(r, g, b, 1.0f);
    }

    public static ArgbColor ofRgb(int r, int g, int b) {
        return ofArgbComponents(r, g, b, 255);
    }

    public static ArgbColor ofArgbFloat(float r, float g, float b, float a) {
        // Each 0–1 float is scaled to 0–255 and rounded half up by adding 0.5 before truncation,
        // so 0.5f becomes 127.5 + 0.5 = 128.
        return ofArgbComponents((int) ((r * 255.0f) + 0.5d), (int) ((g * 255.0f) + 0.5d),
                (int) ((b * 255.0f) + 0.5d), (int) ((a * 255.0f) + 0.5d));
    }

    public static ArgbColor ofArgbComponents(int r, int g, int b, int a) {
        // Masking with 255 wraps out-of-range components instead of clamping them, so 256 becomes
        // 0 and -1 becomes 255.
        return new ArgbColor(((a & 255) << 24) | ((r & 255) << 16) | ((g & 255) << 8) | (b & 255));
    }

    public static ArgbColor ofHsb(float hue, float saturation, float brightness) {
        return ofOpaqueRgb(hsbToRgb(hue, saturation, brightness));
    }

    /**
     * Returns a packed opaque int, not an ArgbColor; only the fractional part of hue is used, so
     * 1.25 acts like 0.25, and zero saturation gives a gray.
     */
    public static int hsbToRgb(float hue, float saturation, float brightness) {
        int r = 0;
        int g = 0;
        int b = 0;
        if (saturation == 0.0f) {
            r = g = b = (int) ((brightness * 255.0f) + 0.5f);
        } else {
            // h lies in [0, 6): its integer part picks one of six sectors and f is the position
            // inside it. For example, hue 0.5, saturation 1 and brightness 1 give h 3, f 0, p 0
            // and q 1, so case 3 yields r 0, g 255, b 255.
            float h = (hue - ((float) Math.floor(hue))) * 6.0f;
            float f = h - ((float) Math.floor(h));
            float p = brightness * (1.0f - saturation);
            float q = brightness * (1.0f - (saturation * f));
            float t = brightness * (1.0f - (saturation * (1.0f - f)));

            switch ((int) h) {
                case 0:
                    r = (int) ((brightness * 255.0f) + 0.5f);
                    g = (int) ((t * 255.0f) + 0.5f);
                    b = (int) ((p * 255.0f) + 0.5f);
                    break;
                case 1:
                    r = (int) ((q * 255.0f) + 0.5f);
                    g = (int) ((brightness * 255.0f) + 0.5f);
                    b = (int) ((p * 255.0f) + 0.5f);
                    break;
                case 2:
                    r = (int) ((p * 255.0f) + 0.5f);
                    g = (int) ((brightness * 255.0f) + 0.5f);
                    b = (int) ((t * 255.0f) + 0.5f);
                    break;
                case 3:
                    r = (int) ((p * 255.0f) + 0.5f);
                    g = (int) ((q * 255.0f) + 0.5f);
                    b = (int) ((brightness * 255.0f) + 0.5f);
                    break;
                case 4:
                    r = (int) ((t * 255.0f) + 0.5f);
                    g = (int) ((p * 255.0f) + 0.5f);
                    b = (int) ((brightness * 255.0f) + 0.5f);
                    break;
                case 5:
                    r = (int) ((brightness * 255.0f) + 0.5f);
                    g = (int) ((p * 255.0f) + 0.5f);
                    b = (int) ((q * 255.0f) + 0.5f);
                    break;
            }
        }
        return 0xFF000000 | (r << 16) | (g << 8) | (b << 0);
    }

    public int getArgb() {
        return argb;
    }

    public int getAlpha() {
        // The shift is signed, so for opaque colors the sign bit spreads upward; the mask keeps
        // only the alpha byte.
        return (this.argb >> 24) & 255;
    }

    public int getRed() {
        return (this.argb >> 16) & 255;
    }

    public int getGreen() {
        return (this.argb >> 8) & 255;
    }

    public int getBlue() {
        return this.argb & 255;
    }

    public ArgbColor brighter(double brightnessFactor) {
        int i = getRed();
        int j = getGreen();
        int k = getBlue();

        // This is the floor that a nonzero channel is raised to before scaling; with factor 2 it
        // is 1 / (1 - 0.5) = 2.
        int i2 = (int) (1.0d / (1.0d - 1.0d / brightnessFactor));
        // Black would stay black under scaling, so it becomes a gray at that floor and keeps its
        // alpha.
        if (i == 0 && j == 0 && k == 0) {
            return ofArgbComponents(i2, i2, i2, getAlpha());
        }

        if (i > 0 && i < i2) {
            i = i2;
        }
        if (j > 0 && j < i2) {
            j = i2;
        }
        if (k > 0 && k < i2) {
            k = i2;
        }
        // Dividing by 1/factor multiplies by the factor, capped at 255. With factor 2, a channel
        // of 1 is raised to 2 and becomes 4, and 200 becomes 400, which is capped to 255.
        return ofArgbComponents(Math.min((int) (i / (1.0d / brightnessFactor)), 255),
                Math.min((int) (j / (1.0d / brightnessFactor)), 255),
                Math.min((int) (k / (1.0d / brightnessFactor)), 255), getAlpha());
    }

    public ArgbColor darker(double brightnessFactor) {
        // Multiplies each channel by 1/factor with truncation and keeps alpha, so factor 2 turns
        // 200 into 100.
        return ofArgbComponents(Math.max((int) (getRed() * (1.0d / brightnessFactor)), 0),
                Math.max((int) (getGreen() * (1.0d / brightnessFactor)), 0),
                Math.max((int) (getBlue() * (1.0d / brightnessFactor)), 0), getAlpha());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArgbColor argbColor = (ArgbColor) o;
        return this.argb == argbColor.argb;
    }

    @Override
    public int hashCode() {
        return this.argb;
    }

    @Override
    public String toString() {
        // Prints the packed int as a signed decimal, so WHITE prints as -1.
        return String.valueOf(this.argb);
    }
}
