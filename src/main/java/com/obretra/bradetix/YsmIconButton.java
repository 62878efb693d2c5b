/*
 * A 20×20 button that draws a 16×16 icon over its base rendering and, when pressed, toggles the
 * current model in the player's favourites. The icon's texture column shows whether the current
 * model id is in the favourites registry. Both drawing the icon and toggling need a client player,
 * a model entry and a registry; if any is missing, the icon is not drawn and a press does nothing.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class YsmIconButton extends TooltipButton {
    private static final class_2960 iconTexture = class_2960.method_60655("yes_steve_model", "texture/icon.png");

    public YsmIconButton(int x, int y) {
        // The label is empty and the press action does nothing, since method_25306 is overridden.
        super(x, y, 20, 20, class_2561.method_43473(), (self) -> {});
    }

    @Override
    public void method_48579(class_332 guiGraphics, int i, int j, float f) {
        super.method_48579(guiGraphics, i, j, f);

        // Offsets that centre the icon: (20 - 16) / 2 = 2 px on each axis.
        int u = (this.field_22758 - 16) / 2;
        int v = (this.field_22759 - 16) / 2;
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getModelInfo().ifPresent((modelEntry) -> player.getFavoriteModels().ifPresent((registry) -> {
                // A favourite uses u = 16, the second 16-px cell of the 256×256 texture; otherwise
                // cell u = 0 is used.
                if (registry.contains(modelEntry.getModelId())) {
                    guiGraphics.method_25293(iconTexture, this.method_46426() + u, this.method_46427() + v, 16, 16, 16.0f, 0.0f, 16, 16, 256, 256);
                } else {
                    guiGraphics.method_25293(iconTexture, this.method_46426() + u, this.method_46427() + v, 16, 16, 0.0f, 0.0f, 16, 16, 256, 256);
                }
            }));
        }
    }

    @Override
    public void method_25306() {
        class_746 player = class_310.method_1551().field_1724;
        // The registry is changed locally before the packet, so the icon flips on the next frame
        // even when sendIfConnected sends nothing.
        if (player != null) {
            player.getModelInfo().ifPresent((modelEntry) -> player.getFavoriteModels().ifPresent((registry) -> {
                String modelName = modelEntry.getModelId();
                // Toggle: a name in the registry calls remove and sends disable. Otherwise it
                // calls add and sends enable.
                if (registry.contains(modelName)) {
                    registry.remove(modelName);
                    NetworkHandler.sendIfConnected(ActionPacket.disable(modelName));
                } else {
                    registry.add(modelName);
                    NetworkHandler.sendIfConnected(ActionPacket.enable(modelName));
                }
            }));
        }
    }
}
