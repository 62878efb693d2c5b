/*
 * Shows a maid wearing one texture of its current YSM model. The constructor copies that model
 * onto a separate preview EntityMaid. Rendering draws the preview clipped to the button. Pressing
 * applies the choice locally and sends it to the server under the real maid's id.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelPackage;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 模型预览按钮
 */
public class ModelPreviewButton extends PreviewButton {
    /**
     * 预览模型的女仆
     */
    private final EntityMaid previewMaid;
    /**
     * 女仆id
     */
    private final int maidId;
    /**
     * 模型名称
     */
    private String modelName;
    /**
     * 纹理名称
     */
    private String textureName;

    /**
     * 显示名称
     */
    private Component displayName;

    public ModelPreviewButton(int x, int y, PlayerPoseSource poseSource, boolean facingLeft,
        EntityMaid maid,
        int textureIndex) {
        super(x, y, poseSource, facingLeft);
        // This is a separate entity, so previewing leaves the real maid untouched; only maidId
        // refers back to it.
        this.previewMaid = new EntityMaid(maid.level());
        previewMaid.setIsYsmModel(true);
        previewMaid.setOnGround(true);
        this.maidId = maid.getId();
        // If the maid has no data attachment or its model is unregistered, the name fields stay
        // null.
        MaidDataAttachment.fromMaid(maid).ifPresent(data -> {
            modelName = data.getModelName();
            ModelRegistry.get(modelName).ifPresent(modelInfo -> {
                this.displayName = ModelInfoFactory.create(modelInfo, modelName);
                // textureIndex must be a valid index into this model's texture names.
                textureName = modelInfo.getTextureNames().get(textureIndex);
                previewMaid.setYsmModel(modelName, textureName, displayName);
            });
        });
    }

    @Override
    public void onPress() {
        previewMaid.setYsmModel(modelName, textureName, displayName);
        PacketDistributor.sendToServer(new YsmMaidModelPackage(maidId, modelName, textureName, displayName));
    }

    @Override
    protected void enableScissorArea(GuiGraphics graphics) {
        Window window = Minecraft.getInstance().getWindow();
        double scale = window.getGuiScale();
        int x = (int) (getX() * scale);
        // Scissor coordinates are framebuffer pixels counted from the bottom, so GUI values are
        // scaled and y is flipped, leaving out the bottom 20 GUI pixels. With scale 2, getY 40,
        // height 100 and window height 960, this gives y = 720 and h = 160.
        int y = (int) (window.getHeight() - (getY() + height - 20) * scale);
        int w = (int) (width * scale);
        int h = (int) ((height - 20) * scale);
        RenderSystem.enableScissor(x, y, w, h);
        // The look-at point is a fixed spot rather than the cursor, so the pose ignores the mouse.
        InventoryScreen.renderEntityInInventoryFollowsMouse(graphics,
                getX() + width / 2 - 25,
                getY() + height / 2 - 50,
                getX() + width / 2 + 25,
                getY() + height / 2 + 50,
                35, 0, getX() + width / 2f - 30, getY() + height / 2f + 10,
                previewMaid);
        RenderSystem.disableScissor();
    }
}
