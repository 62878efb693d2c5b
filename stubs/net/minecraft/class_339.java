// Stand-in for Minecraft's clickable widget (intermediary class_339): position, size, message and hover state; draws nothing.
package net.minecraft;

public abstract class class_339 implements class_4068 {
    // x, y, width, height
    public int field_22760;
    public int field_22761;
    protected int field_22758;
    protected int field_22759;
    // hovered
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean focused;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    // renderWidget
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    // renderButton (older form with matrices)
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
    }

    // renderTooltip (older form)
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
    }

    public int method_46426() {
        return field_22760;
    }

    public int method_46427() {
        return field_22761;
    }

    public int method_25368() {
        return field_22758;
    }

    public class_2561 method_25369() {
        return message;
    }

    // setMessage
    public void method_25355(class_2561 message) {
        this.message = message;
    }


    public boolean method_25367() {
        return field_22762;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    // isSelected
    public boolean method_49606() {
        return field_22762 || focused;
    }

    // clicked
    protected boolean method_25361(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    // mouseClicked: a left click inside calls onClick
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Minecraft plays the button click sound before onClick; this stub plays no sound.
        if (button == 0 && method_25361(mouseX, mouseY)) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    // onClick
    public void method_25348(double mouseX, double mouseY) {
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    // drawScrollableText(context, textRenderer, xMargin, color)
    protected void method_49604(class_332 context, class_327 textRenderer, int xMargin, int color) {
    }

    // drawScrollableText(context, textRenderer, text, left, top, right, bottom, color)
    protected static void method_52718(class_332 context, class_327 textRenderer, class_2561 text, int left, int top, int right, int bottom, int color) {
    }

    // appendClickableNarrations
    protected abstract void method_47399(class_6382 builder);

    // appendDefaultNarrations
    protected void method_37021(class_6382 builder) {
    }

    // Older drawing helpers taking matrices; they draw nothing.
    public void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25296(class_4587 matrices, int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
    }

    public void method_25300(class_4587 matrices, class_327 textRenderer, String text, int centerX, int y, int color) {
    }

    public void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
    }

    public void method_35719(class_4587 matrices, class_327 textRenderer, class_5481 text, int centerX, int y, int color) {
    }

    public void method_25293(class_4587 matrices, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }
}
