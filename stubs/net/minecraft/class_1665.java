// Stand-in for Minecraft's arrow base class (intermediary class_1665).
package net.minecraft;

/**
 * Its setOwner only stores the owner, setting no pickup rule.
 */
public abstract class class_1665 extends class_1676 {
    // inGround, inGroundTime
    protected boolean field_7588;
    protected int field_7576;
    private class_1799 stack;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world, class_1799 stack) {
        super(type, world);
        this.stack = stack.method_7972();
    }

    @Override
    public void method_7432(class_1297 owner) {
        super.method_7432(owner);
    }

    // getItemStack
    public class_1799 method_54759() {
        return stack;
    }
}
