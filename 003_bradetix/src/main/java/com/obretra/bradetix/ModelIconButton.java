/*
 * A 20x20 button that draws a 16x16 icon over the base button and, in method_25306, selects the
 * model named by the local player's render context if the provider has it or loads it otherwise,
 * then marks it active. Both paths do nothing more when there is no local player, render context
 * or model provider.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_757;

public class ModelIconButton extends TooltipButton {

    private static final class_2960 iconTexture = new class_2960("yes_steve_model", "texture/icon.png");

    public ModelIconButton(int x, int y) {
        super(x, y, 20, 20, class_2561.method_43473(), button -> {});
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        super.method_25359(matrices, mouseX, mouseY, delta);
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, iconTexture);
        RenderSystem.enableDepthTest();
        // For the 20x20 size passed to the constructor each offset is (20 - 16) / 2 = 2, centring
        // the 16-pixel icon.
        int offsetX = (field_22758 - 16) / 2;
        int offsetY = (field_22759 - 16) / 2;
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getRenderContext().ifPresent(info -> player.getModelProvider().ifPresent(provider -> {
                // The icon comes from a 256x256 sheet: u = 16 when the provider already has the
                // model, u = 0 when it does not.
                if (provider.hasModel(info.getName())) {
                    method_25293(matrices, field_22760 + offsetX, field_22761 + offsetY, 16, 16, 16.0F, 0.0F, 16, 16, 256, 256);
                } else {
                    method_25293(matrices, field_22760 + offsetX, field_22761 + offsetY, 16, 16, 0.0F, 0.0F, 16, 16, 256, 256);
                }
            }));
        }
    }

    @Override
    public void method_25306() {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getRenderContext().ifPresent(info -> player.getModelProvider().ifPresent(provider -> {
                String modelName = info.getName();
                if (provider.hasModel(modelName)) {
                    provider.selectModel(modelName);
                    // The active key differs by branch: an existing model is recorded under
                    // normalizeName, a newly loaded one under toKey.
                    ModelManager.setActive(ModelNameUtil.normalizeName(modelName));
                } else {
                    provider.loadModel(modelName);
                    ModelManager.setActive(ModelNameUtil.toKey(modelName));
                }
            }));
        }
    }
}
