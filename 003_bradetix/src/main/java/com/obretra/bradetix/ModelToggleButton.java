/*
 * A 20 by 20 icon button that marks or unmarks the player's current model as a favorite. Rendering
 * and clicking both need a player, its model info and its favorites; if any is missing, nothing is
 * drawn or changed.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class ModelToggleButton extends BaseButton {
    /**
     * Sheet with two 16 by 16 cells: u=0 for not favorited, u=16 for favorited.
     */
    private static final class_2960 iconTexture = class_2960.method_60655("yes_steve_model", "texture/icon.png");

    public ModelToggleButton(int x, int y) {
        // The press callback is empty; the toggle happens in method_25306.
        super(x, y, 20, 20, class_2561.method_43473(), (button) -> {
        });
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float deltaTick) {
        super.method_48579(graphics, mouseX, mouseY, deltaTick);
        // For a 20-pixel size, (20 - 16) / 2 = 2 pixels of offset, centering the 16-pixel icon.
        int textureX = (this.field_22758 - 16) / 2;
        int textureY = (this.field_22759 - 16) / 2;
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getModelInfo().ifPresent((localModelData) -> {
                player.getFavoriteModels().ifPresent((controllerData) -> {
                    // 已收藏时使用图标右半部分
                    if (controllerData.contains(localModelData.getModelId())) {
                        graphics.method_25293(iconTexture, this.method_46426() + textureX, this.method_46427() + textureY, 16, 16, 16.0F, 0.0F, 16, 16, 256, 256);
                    } else {
                        graphics.method_25293(iconTexture, this.method_46426() + textureX, this.method_46427() + textureY, 16, 16, 0.0F, 0.0F, 16, 16, 256, 256);
                    }

                });
            });
        }
    }

    public void method_25306() {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getModelInfo().ifPresent((localModelData) -> {
                player.getFavoriteModels().ifPresent((controllerData) -> {
                    String modelId = localModelData.getModelId();
                    // The local set changes at once, so the next render shows the new icon; the
                    // server gets a matching add or remove packet.
                    if (controllerData.contains(modelId)) {
                        controllerData.remove(modelId);
                        NetworkHandler.sendToServer(FavoriteModelPacket.remove(modelId));
                    } else {
                        controllerData.add(modelId);
                        NetworkHandler.sendToServer(FavoriteModelPacket.add(modelId));
                    }

                });
            });
        }
    }
}
