// Stand-in for Minecraft's slider widget (intermediary class_357): keeps its 0..1 value; draws nothing.
package net.minecraft;

public abstract class class_357 extends class_339 {
    // value, 0..1
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    // onClick
    @Override
    public void method_25348(double mouseX, double mouseY) {
    }

    // onDrag
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    // keyPressed
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Minecraft's slider moves its value with arrow keys, clicks and drags; here field_22753
        // stays as constructed.
        return false;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    // updateMessage
    protected abstract void method_25346();

    // applyValue
    protected abstract void method_25344();
}
