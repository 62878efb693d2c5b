/*
 * Button that paints its own flat background and optional frame instead of the default look, and
 * can carry a tooltip. The background color depends on the selected flag. A one-pixel frame is
 * added while method_25367 is true, and the label is drawn last. The tooltip is not drawn during
 * normal rendering: the owning screen must call renderTooltip itself, and the tooltip appears only
 * while field_22762 is set and a tooltip has been assigned.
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
    private boolean selected;
    private List<class_2561> tooltip;

    public TooltipButton(int x, int y, int width, int height, class_2561 component, class_4185.class_4241 pressable) {
        super(x, y, width, height, component, pressable, field_40754);
        this.selected = false;
    }

    public TooltipButton setTooltip(String key) {
        // Builds a one-line tooltip from a translation key. Both setters return this, so they can
        // be chained after the constructor.
        this.tooltip = Collections.singletonList(class_2561.method_43471(key));
        return this;
    }

    public TooltipButton setTooltip(List<class_2561> tooltip) {
        // The list is stored as given. Passing null hides the tooltip.
        this.tooltip = tooltip;
        return this;
    }

    public void renderTooltip(class_332 graphics, class_437 screen, int mouseX, int mouseY) {
        if (this.field_22762 && this.tooltip != null) {
            graphics.method_51434(((ScreenAccessor) screen).getMinecraft().field_1772, this.tooltip, mouseX, mouseY);
        }
    }

    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        class_327 font = class_310.method_1551().field_1772;
        if (this.selected) {
            // Both branches fill the whole button rectangle, passing the same color twice so the
            // fill is flat. Only the color depends on selection.
            graphics.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, -14774017, -14774017);
        } else {
            graphics.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, -12369342, -12369342);
        }
        if (method_25367()) {
            // Four one-pixel strips form the frame. The left and right strips skip the top and
            // bottom rows, which the full-width strips cover. For a 20x10 button at (0,0), the
            // left strip spans x 0-1 and y 1-9, and the top strip spans x 0-20 and y 0-1.
            graphics.method_25296(method_46426(), method_46427() + 1, method_46426() + 1, (method_46427() + this.field_22759) - 1, -790560, -790560);
            graphics.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + 1, -790560, -790560);
            graphics.method_25296((method_46426() + this.field_22758) - 1, method_46427() + 1, method_46426() + this.field_22758, (method_46427() + this.field_22759) - 1, -790560, -790560);
            graphics.method_25296(method_46426(), (method_46427() + this.field_22759) - 1, method_46426() + this.field_22758, method_46427() + this.field_22759, -790560, -790560);
        }
        // The label goes on top of the background and frame.
        method_49604(graphics, font, 2, 15986656);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
