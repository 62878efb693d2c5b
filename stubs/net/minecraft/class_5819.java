// Stand-in for Minecraft's random source (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    // nextGaussian
    double method_43059();

    // create
    static class_5819 method_43050() {
        java.util.Random random = new java.util.Random();
        return random::nextGaussian;
    }
}
