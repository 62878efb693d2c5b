// Stand-in for Minecraft's screen (intermediary class_437): its size and client are set when it opens; draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4068> field_33816 = new ArrayList<>();
    private final List<class_339> field_22786 = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }


    // init(client, width, height)
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    // clearAndInit
    protected void method_41843() {
        field_33816.clear();
        field_22786.clear();
        method_25426();
    }

    // addDrawableChild: drawn, and passed the mouse
    protected <T extends class_339> T method_37063(T widget) {
        field_33816.add(widget);
        field_22786.add(widget);
        return widget;
    }

    // children
    public List<class_339> method_25396() {
        return field_22786;
    }

    // init
    protected void method_25426() {
    }

    // removed
    public void method_25432() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : field_33816) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    // render (older form with matrices)
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
    }

    // mouseClicked: the first child that takes the click
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, the child that takes the click is not made the focused element and no
        // drag begins.
        for (class_339 child : List.copyOf(field_22786)) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /**
     * This method, mouseDragged and charTyped return false without reaching any child, while
     * Minecraft's screen passes such input on to a child.
     */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    // mouseScrolled (older form)
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    // keyPressed: escape closes the screen
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Minecraft's screen also moves focus with tab and the arrow keys; here only escape is
        // handled.
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    // shouldCloseOnEsc
    public boolean method_25422() {
        return true;
    }

    // close
    public void method_25419() {
        field_22787.method_1507(null);
    }

    // shouldPause
    public boolean method_25421() {
        return true;
    }

    // hasAltDown: an alt key the host holds
    public static boolean method_25443() {
        return class_3675.method_15987(0L, 342) || class_3675.method_15987(0L, 346);
    }

    // hasShiftDown: a shift key the host holds
    public static boolean method_25442() {
        return class_3675.method_15987(0L, 340) || class_3675.method_15987(0L, 344);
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
