// Stand-in for Minecraft's limb animator (intermediary class_8080).
package net.minecraft;

public class class_8080 {
    private float prevSpeed;
    private float speed;
    private float pos;

    // Sets the limb swing speed and position, keeping the previous speed.
    public void set(float speed, float pos) {
        this.prevSpeed = this.speed;
        this.speed = speed;
        this.pos = pos;
    }

    // getSpeed(tickDelta)
    public float method_48570(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevSpeed, speed);
    }

    // getPos(tickDelta)
    public float method_48572(float tickDelta) {
        return pos - speed * (1.0F - tickDelta);
    }
}
