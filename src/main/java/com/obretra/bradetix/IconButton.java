/*
 * Button that draws its base look through TooltipButton and then a 16x16 icon centred on it, cut
 * from a 256x256 icon texture at (iconU, iconV).
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class IconButton extends TooltipButton {

    private static final class_2960 ICON_TEXTURE = class_2960.method_60655(
            "yes_steve_model", "texture/icon.png"
    );

    private final int iconU;
    private final int iconV;

    public IconButton(int x, int y, int width, int height,
                      int iconU, int iconV, class_4185.class_4241 onPress) {
        super(x, y, width, height, class_2561.method_43473(), onPress);
        this.iconU = iconU;
        this.iconV = iconV;
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.method_48579(guiGraphics, mouseX, mouseY, partialTicks);
        // Centring offset, for example a width of 20 gives (20 - 16) / 2 = 2; a button narrower
        // than 16 gives a negative offset, so the icon overhangs both sides.
        int iconX = (field_22758 - 16) / 2;
        int iconY = (field_22759 - 16) / 2;
        guiGraphics.method_25293(ICON_TEXTURE,
                method_46426() + iconX, method_46427() + iconY,
                16, 16, iconU, iconV, 16, 16, 256, 256);
    }
}
