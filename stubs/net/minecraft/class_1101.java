// Stand-in for Minecraft's moving (tickable) sound instance (intermediary class_1101): nothing is played.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
    protected final class_3414 field_5448;
    protected final class_3419 field_5447;
    // x, y, z
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        // random is ignored; Minecraft keeps it.
        this.field_5448 = sound;
        this.field_5447 = category;
    }

    // isDone
    public boolean method_4793() {
        return this.done;
    }

    // setDone
    protected final void method_24876() {
        this.done = true;
    }

    // tick
    public abstract void method_16896();
}
