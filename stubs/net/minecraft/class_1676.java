// Stand-in for Minecraft's projectile entity (intermediary class_1676).
package net.minecraft;

/**
 * Keeps the owner as a plain reference and saves no NBT.
 */
public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    // setOwner
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    // getOwner
    public class_1297 method_24921() {
        return owner;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }
}
