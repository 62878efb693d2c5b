// Stand-in for Minecraft's window (intermediary class_1041): a fixed 854x480 framebuffer at scale 2.
package net.minecraft;

public class class_1041 {
    private int framebufferWidth = 854;
    private int framebufferHeight = 480;
    private double scaleFactor = 2.0;
    /**
     * Fixed; Minecraft reads it from the monitor.
     */
    private int refreshRate = 60;

    // getScaleFactor
    public double method_4495() {
        return scaleFactor;
    }

    // getFramebufferHeight
    public int method_4506() {
        return framebufferHeight;
    }

    // getScaledWidth
    public int method_4486() {
        return (int) Math.ceil(framebufferWidth / scaleFactor);
    }

    // getScaledHeight
    public int method_4502() {
        return (int) Math.ceil(framebufferHeight / scaleFactor);
    }

    // getRefreshRate
    public int method_22092() {
        return refreshRate;
    }
}
