// Stand-in for Minecraft's particle (intermediary class_703).
package net.minecraft;

public class class_703 {
    public final class_2394 effect;
    public final double x;
    public final double y;
    public final double z;
    public final double velocityX;
    public final double velocityY;
    public final double velocityZ;
    public int maxAge;

    public class_703(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this.effect = effect;
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
    }

    // setMaxAge
    public void method_3077(int maxAge) {
        // The value is only stored; in Minecraft, the tick removes the particle once it reaches
        // this age.
        this.maxAge = maxAge;
    }

}
