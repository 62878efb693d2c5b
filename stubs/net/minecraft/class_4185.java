// Stand-in for Minecraft's button (intermediary class_4185): a press runs its action.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    // DEFAULT_NARRATION_SUPPLIER
    protected static final class_7841 field_40754 = textSupplier -> textSupplier.get();

    protected final class_4241 field_22767;
    private final class_7841 narrationSupplier;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.narrationSupplier = narrationSupplier;
    }

    // Older form without a narration supplier.
    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this(x, y, width, height, message, onPress, field_40754);
    }

    // onPress
    public void method_25306() {
        field_22767.onPress(this);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    // Stand-in for the press action (intermediary class_4185.class_4241).
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    // Stand-in for the narration supplier (intermediary class_4185.class_7841).
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
