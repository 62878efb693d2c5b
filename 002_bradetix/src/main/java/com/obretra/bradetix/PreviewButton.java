/*
 * Draws a fixed 54×102 button. The upper part shows a clipped player-model preview and the bottom
 * 20 pixels show the model's display name. Pressing it sets that model on the local player's
 * controller. When the controller's roaming values are RoamingValues, it also sends a
 * SyncModelMessage with the model id, display name and version. Each frame is drawn in this order:
 * background, scissored preview, name text, then a one-pixel border only while the button is
 * hovered or focused.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

/**
 * 预览按钮类
 * 用于在GUI中显示玩家模型预览的按钮
 */
public class PreviewButton extends Button {

    /**
     * 模型数据
     */
    protected final PlayerPoseSource modelData;

    /**
     * 是否为左侧按钮
     */
    protected final boolean isLeftSide;

    public PreviewButton(int x, int y, PlayerPoseSource modelData, boolean isLeftSide) {
        // The handler passed to Button is empty. All press behaviour lives in the overridden
        // onPress, which replaces Button's default call to that handler.
        super(x, y, 54, 102, Component.empty(), button -> {}, DEFAULT_NARRATION);
        this.modelData = modelData;
        this.isLeftSide = isLeftSide;
    }

    /**
     * 按钮按下事件处理
     * 设置模型并同步到服务器
     */
    @Override
    public void onPress() {
        // With no local player, such as outside a world, a press does nothing.
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            // If no controller is registered for the player, nothing changes. When one is, the
            // model name is set locally before any message is sent.
            PlayerModelRegistry.find(player).ifPresent(controller -> {
                // 设置模型名称
                controller.setModelName(modelData.getDisplayName());
                
                // 如果是RoamingValues实例，则同步到服务器
                if (controller.getRoamingValues() instanceof RoamingValues roamingValues) {
                    // The message is sent only for RoamingValues. Any other implementation changes
                    // the model on this client alone.
                    ModNetworking.sendToServer(new SyncModelMessage(
                            modelData.getModelId(),
                            modelData.getDisplayName(),
                            roamingValues.getVersion()
                    ));
                }
            });
        }
    }

    /**
     * 渲染按钮组件
     * 
     * @param guiGraphics GUI图形上下文
     * @param mouseX 鼠标X坐标
     * @param mouseY 鼠标Y坐标
     * @param partialTick 部分刻数
     */
    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        
        // 渲染按钮背景
        guiGraphics.fillGradient(getX(), getY(), getX() + width, getY() + height, -12369342, -12369342);
        
        // 启用剪裁区域
        enableScissorArea(guiGraphics);
        
        // 分割显示名称以适应按钮宽度
        MutableComponent displayName = Component.literal(modelData.getDisplayName());
        // The name is wrapped at 50 pixels, slightly narrower than the 54-pixel button. At most
        // two lines are drawn, so a third or later line is not shown.
        List<FormattedCharSequence> splitName = font.split(displayName, 50);
        
        // 根据分割结果绘制名称文本
        if (splitName.size() > 1) {
            // 多行显示
            guiGraphics.drawCenteredString(font, splitName.get(0), getX() + width / 2, getY() + height - 19, 15986656);
            // The two lines sit 9 pixels apart, at height-19 and height-10. A single line is drawn
            // at height-15 instead. All three positions fall inside the 20-pixel strip that the
            // preview scissor leaves unclipped.
            guiGraphics.drawCenteredString(font, splitName.get(1), getX() + width / 2, getY() + height - 10, 15986656);
        } else {
            // 单行显示
            guiGraphics.drawCenteredString(font, displayName, getX() + width / 2, getY() + height - 15, 15986656);
        }
        
        // 如果鼠标悬停在按钮上或按钮获得焦点，绘制高亮边框
        if (isHoveredOrFocused()) {
            // 绘制各边框
            guiGraphics.fillGradient(getX(), getY() + 1, getX() + 1, getY() + height - 1, -790560, -790560);
            // The top and bottom strips span the full width. The left and right strips run from
            // y+1 to y+height-1, so no corner pixel is painted twice.
            guiGraphics.fillGradient(getX(), getY(), getX() + width, getY() + 1, -790560, -790560);
            guiGraphics.fillGradient(getX() + width - 1, getY() + 1, getX() + width, getY() + height - 1, -790560, -790560);
            guiGraphics.fillGradient(getX(), getY() + height - 1, getX() + width, getY() + height, -790560, -790560);
        }
    }

    /**
     * 启用剪裁区域
     * 用于限制预览内容在按钮区域内显示
     * 
     * @param guiGraphics GUI图形上下文
     */
    protected void enableScissorArea(GuiGraphics guiGraphics) {
        Window window = Minecraft.getInstance().getWindow();
        // Scissor coordinates are in window pixels with the origin at the bottom, so GUI values
        // are scaled by guiScale and y is flipped. For example, with y 40, guiScale 2 and window
        // height 720, the clip bottom is (40+82)*2 = 244 pixels up from the top, which gives a
        // scissor y of 476 and a height of 164.
        double guiScale = window.getGuiScale();
        
        // 设置剪裁区域
        RenderSystem.enableScissor(
                (int) ((double) getX() * guiScale),
                (int) ((double) window.getHeight() - ((double) (getY() + height - 20)) * guiScale),
                (int) ((double) width * guiScale),
                (int) ((double) (height - 20) * guiScale));
        
        // 渲染玩家预览
        PlayerPreviewRenderer.renderPreview(
                getX() + width / 2, getY() + height / 2 + 24,
                35,
                modelData, isLeftSide);
        
        // 禁用剪裁区域
        RenderSystem.disableScissor();
    }
}
