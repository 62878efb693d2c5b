/*
 * Draws a card for one model-and-texture pair and sends that pair as the selection, first to the
 * local player's capability listener and then to the server. Unlike ModelCardButton it has no
 * disabled state, tooltip or owned icon, and its label comes from ModelNameUtil applied to the
 * texture id. The card is 54 by 102, with a larger preview and a wider label wrap.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class ModelSelectButton extends Button {

    private final ResourceLocation modelLocation;

    private final ResourceLocation textureLocation;

    private final String modelName;

    public ModelSelectButton(int pX, int pY, ResourceLocation modelLocation, ResourceLocation textureLocation) {
        // The message component is empty because the label is drawn by hand from modelName; the
        // action lambda is empty because m_5691_ does the sending.
        super(pX, pY, 54, 102, Component.m_237119_(), button -> {
        }, f_252438_);
        this.modelLocation = modelLocation;
        this.textureLocation = textureLocation;
        // The name is computed once here, not on every frame.
        this.modelName = ModelNameUtil.getModelName(textureLocation);
    }

    @Override
    @Keep
    public void m_5691_() {
        // The listener is told only when a client player exists, but the packet is sent in either
        // case.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(ModelSelectCapabilities.capability).ifPresent(listener -> {
                listener.onModelSelected(modelLocation, textureLocation);
            });
        }
        NetworkChannel.channel.sendToServer(new ModelSelectPacket(modelLocation, textureLocation));
    }

    @Override
    @Keep
    public void m_87963_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font fontRenderer = minecraft.f_91062_;
        guiGraphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -12369342, -12369342);
        Window mainWindow = Minecraft.m_91087_().m_91268_();
        // As in ModelCardButton, the scissor y is counted from the bottom: with scale 2, card y 10
        // and height 102 the box height is (102 - 20) * 2 = 164 and its y is m_85442_ - (10 + 82)
        // * 2.
        double guiScale = mainWindow.m_85449_();
        // Clip the model preview to the area above the name label
        RenderSystem.enableScissor((int) ((double) this.m_252754_() * guiScale), (int) ((double) mainWindow.m_85442_() - (double) (this.m_252907_() + this.f_93619_ - 20) * guiScale), (int) ((double) this.f_93618_ * guiScale), (int) ((double) (this.f_93619_ - 20) * guiScale));
        // The preview centre sits 24 pixels below the card's middle at size 35, both larger than
        // on ModelCardButton to fill the taller card.
        ModelPreviewRenderer.renderModel(this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ / 2 + 24, 35, minecraft.f_91074_, modelLocation, textureLocation);
        RenderSystem.disableScissor();
        MutableComponent text = Component.m_237113_(modelName);
        // Wraps at 50 pixels; when wrapped, only two lines are drawn, at 19 and 10 above the
        // bottom, and any further lines are dropped.
        List<FormattedCharSequence> lines = fontRenderer.m_92923_(text, 50);
        if (lines.size() > 1) {
            guiGraphics.m_280364_(fontRenderer, lines.get(0), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 19, 15986656);
            guiGraphics.m_280364_(fontRenderer, lines.get(1), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 10, 15986656);
        } else {
            guiGraphics.m_280653_(fontRenderer, text, this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 15, 15986656);
        }
        // The hover outline is four 1-pixel strips; the side strips are inset by 1 pixel at each
        // end so they do not overlap the top and bottom strips.
        if (this.m_198029_()) {
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_() + 1, this.m_252754_() + 1, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, -790560, -790560);
            guiGraphics.m_280024_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            guiGraphics.m_280024_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -790560, -790560);
        }
    }
}
