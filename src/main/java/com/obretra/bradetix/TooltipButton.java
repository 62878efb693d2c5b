/*
 * A button that paints itself flat and can show a tooltip. Its render method fills the bounds with
 * one colour when the hovered flag set through setHovered is true and another otherwise. When
 * method_25367 returns true it also draws a one-pixel border, and it then draws the message text.
 * The tooltip is separate: a screen must call renderTooltip itself, and that call depends on the
 * inherited field_22762 rather than on the hovered flag.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ScreenAccessor;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TooltipButton extends class_4185 {
    /**
     * Changed only by setHovered and used only to pick the fill colour. renderTooltip checks
     * field_22762 instead, so the two states can disagree.
     */
    private boolean hovered = false;

    private List<class_2561> tooltipLines;

    public TooltipButton(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message, onPress, field_40754);
    }

    /**
     * Wraps the string with class_2561.method_43471 into a one-line list and replaces any lines
     * set earlier. Both setters return this so calls can be chained.
     */
    public TooltipButton setTooltip(String tooltip) {
        this.tooltipLines = Collections.singletonList(class_2561.method_43471(tooltip));
        return this;
    }

    public TooltipButton setTooltipLines(List<class_2561> tooltipLines) {
        this.tooltipLines = tooltipLines;
        return this;
    }

    /**
     * Draws nothing until tooltip lines have been set and field_22762 is true. The font comes from
     * the screen through ScreenAccessor.
     */
    public void renderTooltip(class_332 guiGraphics, class_437 screen, int x, int y) {
        if (field_22762 && this.tooltipLines != null) {
            guiGraphics.method_51434(((ScreenAccessor) screen).getMinecraft().field_1772, this.tooltipLines, x, y);
        }
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_327 font = class_310.method_1551().field_1772;
        if (hovered) {
            guiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, -14774017, -14774017);
        } else {
            guiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, -12369342, -12369342);
        }
        if (method_25367()) {
            // The four fills draw the left, top, right and bottom edges, each one pixel thick. The
            // left and right strips skip the top and bottom rows, so the corners are painted only
            // once.
            guiGraphics.method_25296(method_46426(), method_46427() + 1, method_46426() + 1, method_46427() + field_22759 - 1, -790560, -790560);
            guiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + 1, -790560, -790560);
            guiGraphics.method_25296(method_46426() + field_22758 - 1, method_46427() + 1, method_46426() + field_22758, method_46427() + field_22759 - 1, -790560, -790560);
            guiGraphics.method_25296(method_46426(), method_46427() + field_22759 - 1, method_46426() + field_22758, method_46427() + field_22759, -790560, -790560);
        }
        method_49604(guiGraphics, font, 2, 15986656);
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }
}
