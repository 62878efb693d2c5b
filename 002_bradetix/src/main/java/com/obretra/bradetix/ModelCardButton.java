/*
 * Draws a fixed-size card for one model entry and, unless the card is disabled, sends that model's
 * selection both to a local capability listener and to the server. The entry is a pair of a model
 * id and a list of texture ids, and every use in this class reads only the first texture, for the
 * preview and for the selection alike. Rendering fills the card, clips a 3D preview to the area
 * above a two-row label band, writes the model id's path as one or two lines, outlines the card
 * when hovered, adds an icon for owned models, and shades the whole card when disabled.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.tuple.Pair;

public class ModelCardButton extends Button {

    /**
     * Drawn in the card's top-right corner, 14 pixels in from the right edge, only for models the
     * player's capability reports as owned.
     */
    private static final ResourceLocation iconLocation = new ResourceLocation("yes_steve_model", "texture/icon.png");

    /**
     * The left id's path becomes the label; the right list must hold at least one entry, since
     * get(0) is called without a check and an empty list throws IndexOutOfBoundsException.
     */
    private final Pair<ResourceLocation, List<ResourceLocation>> modelPair;

    private final boolean disabled;

    private final int overlayColor;

    private final List<Component> tooltip;

    public ModelCardButton(int pX, int pY, boolean disabled, Pair<ResourceLocation, List<ResourceLocation>> modelPair, List<Component> tooltip) {
        // The card is 52 wide and 90 high; the action lambda is empty, so sending the selection is
        // done by the m_5691_ override instead.
        super(pX, pY, 52, 90, Component.m_237113_(modelPair.getLeft().m_135815_()), button -> {
        }, f_252438_);
        this.modelPair = modelPair;
        this.disabled = disabled;
        // The fill is chosen once here, so flipping disabled later would need a new button;
        // disabled cards also get a further shade drawn last in m_87963_.
        this.overlayColor = disabled ? 2130706432 : -12369342;
        this.tooltip = tooltip;
    }

    @Override
    @Keep
    public void m_5691_() {
        // A disabled card sends nothing, neither to the listener nor to the server.
        if (this.disabled) {
            return;
        }
        // The listener is told only when a client player exists, but the packet below is sent even
        // when the player is null.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(ModelSelectCapabilities.capability).ifPresent(listener -> {
                listener.onModelSelected(modelPair.getLeft(), modelPair.getRight().get(0));
            });
        }
        NetworkChannel.channel.sendToServer(new ModelSelectPacket(modelPair.getLeft(), modelPair.getRight().get(0)));
    }

    @Override
    @Keep
    public void m_87963_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font fontRenderer = minecraft.f_91062_;
        guiGraphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, overlayColor, overlayColor);
        Window mainWindow = Minecraft.m_91087_().m_91268_();
        // The scissor box is in scaled window pixels with y counted from the bottom, so the
        // preview's bottom edge is subtracted from the m_85442_ value: for scale 2, card y 10 and
        // height 90, the y is m_85442_ - (10 + 70) * 2 = m_85442_ - 160 and the box height is 70 *
        // 2 = 140.
        double guiScale = mainWindow.m_85449_();
        // Clip the model preview to the area above the name label
        RenderSystem.enableScissor((int) ((double) this.m_252754_() * guiScale), (int) ((double) mainWindow.m_85442_() - (double) (this.m_252907_() + this.f_93619_ - 20) * guiScale), (int) ((double) this.f_93618_ * guiScale), (int) ((double) (this.f_93619_ - 20) * guiScale));
        // The preview is centred horizontally and its centre is pushed 20 pixels below the card's
        // middle, drawn at size 30.
        ModelPreviewRenderer.renderModel(this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ / 2 + 20, 30, minecraft.f_91074_, modelPair.getLeft(), modelPair.getRight().get(0));
        RenderSystem.disableScissor();
        // The label wraps at 45 pixels; when it wraps, only the first two lines are drawn, at 19
        // and 10 above the bottom, and any further lines are dropped.
        List<FormattedCharSequence> lines = fontRenderer.m_92923_(this.m_6035_(), 45);
        if (lines.size() > 1) {
            guiGraphics.m_280364_(fontRenderer, lines.get(0), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 19, 15986656);
            guiGraphics.m_280364_(fontRenderer, lines.get(1), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 10, 15986656);
        } else {
            guiGraphics.m_280653_(fontRenderer, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 15, 15986656);
        }
        // The outline is four 1-pixel strips; the left and right ones stop 1 pixel short at each
        // end so they do not overlap the top and bottom strips.
        if (!this.disabled && this.m_198029_()) {
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_() + 1, this.m_252754_() + 1, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, -790560, -790560);
            guiGraphics.m_280024_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -790560, -790560);
        }
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(ModelCapabilities.capability).ifPresent(c -> {
                if (c.isOwned(modelPair.getLeft())) {
                    guiGraphics.m_280411_(iconLocation, this.m_252754_() + this.f_93618_ - 14, this.m_252907_(), 16, 16, 16.0F, 0.0F, 16, 16, 256, 256);
                }
            });
        }
        // Drawn after everything else so the shade covers the preview, the label and the owned
        // icon.
        if (this.disabled) {
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -1625152990, -1625152990);
        }
    }

    /**
     * Not called from m_87963_; the caller passes its own position and this draws only while
     * m_274382_ is true and a tooltip list was given.
     */
    public void renderTooltip(GuiGraphics guiGraphics, Screen screen, int x, int y) {
        if (this.m_274382_() && this.tooltip != null) {
            guiGraphics.m_280666_(screen.getMinecraft().f_91062_, this.tooltip, x, y);
        }
    }

    @Override
    @Keep
    protected boolean m_93680_(double pMouseX, double pMouseY) {
        // A disabled card reports false for every position, whatever the base check would return.
        return !this.disabled && super.m_93680_(pMouseX, pMouseY);
    }
}
