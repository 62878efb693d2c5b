/*
 * Widget that fills a fixed-colour bar from its top-left corner and draws its message on top. It
 * keeps default narration.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * 利用空的按钮绘制一个固定颜色的背景条和文字
 */
public class StatusButton extends class_339 {
    private final int barHeight;

    public StatusButton(int x, int y, int barHeight, class_2561 message) {
        super(x, y, 115, 15, message);
        this.barHeight = barHeight;
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Bar height comes from barHeight rather than the 15-pixel widget height, so the bar can
        // be shorter or taller than the widget.
        context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(),
                this.method_46427() + this.barHeight, -280804798);
        this.method_49604(context, class_310.method_1551().field_1772, 2, 16777215);
    }

    protected void method_47399(class_6382 narrationElementOutput) {
        this.method_37021(narrationElementOutput);
    }

}
