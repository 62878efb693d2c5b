/*
 * A fixed 52 by 90 GUI button that shows one PreviewEntry. It draws a background, the entry's
 * entity clipped to the area above the name, the name in one or two lines, a highlight border, a
 * favorite icon and a locked overlay. Each render call first pushes hover and focus state keys
 * into the entry, using keys chosen once from the model's config in the constructor. Pressing an
 * unlocked button stores the entry as the player's model and sends a ModelSelectPacket. Locked
 * buttons ignore presses and report no mouse hit.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class EntityPreviewButton extends Button {
    private static final ResourceLocation TEXTURE_ICON = new ResourceLocation("yes_steve_model", "texture/icon.png");
    protected final boolean locked;
    private final int backgroundColor;
    protected final PreviewModel model;
    protected final PreviewEntry entry;
    /**
     * Each state key is the config key itself when the model's config map contains it, otherwise
     * "empty"; these strings are what the entry receives in m_87963_.
     */
    private final String hoverStateKey;
    private final String hoverFadeoutKey;
    private final String focusStateKey;
    /**
     * Zero when the config has no hover_fadeout entry, which turns off the fade branch in
     * m_87963_.
     */
    private final double hoverFadeoutMillis;
    private final boolean renderModelFlag;
    /**
     * Value of Util.m_137550_ at the last render where m_274382_ was true; -1 until that happens.
     */
    private long lastHoverTime = -1L;

    public EntityPreviewButton(int x, int y, boolean locked, PreviewEntry entry, PreviewModel model) {
        super(x, y, 52, 90, Component.m_237113_(entry.getName()), button -> {
        }, f_252438_);
        this.locked = locked;
        // Locked and unlocked buttons get different fill colors, and a locked one is further
        // covered by an overlay at the end of m_87963_.
        this.backgroundColor = locked ? 2130706432 : -12369342;
        this.model = model;
        this.entry = entry;
        // Read once here, so later changes to the renderer config do not reach an existing button.
        this.renderModelFlag = model.getRenderer().getConfig().isRenderModel();
        Map map = model.getConfig();
        if (map.containsKey("hover")) {
            this.hoverStateKey = "hover";
        } else {
            this.hoverStateKey = "empty";
        }
        if (map.containsKey("hover_fadeout")) {
            this.hoverFadeoutKey = "hover_fadeout";
            // ticks to milliseconds
            this.hoverFadeoutMillis = ((HoverFadeoutConfig) map.get("hover_fadeout")).value * 50.0;
        } else {
            this.hoverFadeoutKey = "empty";
            this.hoverFadeoutMillis = 0.0;
        }
        if (map.containsKey("focus")) {
            this.focusStateKey = "focus";
        } else {
            this.focusStateKey = "empty";
        }
    }

    /**
     * Does nothing for locked buttons or when there is no local player. previousName is read
     * before setModel so a name change can be detected. The variant is bumped only when the name
     * differs, and the packet is sent only when getModel() is a ModelCapability.
     */
    @Override
    public void m_5691_() {
        if (this.locked) {
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(ModCapabilities.MODEL_CAPABILITY).ifPresent(data -> {
                String previousName = data.getModelName();
                data.setModel(this.entry.getName(), this.entry.getTexturePath());
                if (data.getModel() instanceof ModelCapability capability) {
                    if (!previousName.equals(this.entry.getName())) {
                        capability.setVariant(capability.getVariant() + 1, null);
                    }
                    PacketSender.send(new ModelSelectPacket(this.entry.getName(), this.entry.getTexturePath(), capability.getVariant()));
                }
            });
        }
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int x, int y, float partialTick) {
        // Example with a hover_fadeout value of 10: hoverFadeoutMillis is 500, so after m_274382_
        // turns false the fadeout key stays while the gap is under 500, then "empty" is set. With
        // a 0 threshold the strict less-than fails for any non-negative gap.
        if (m_274382_()) {
            this.lastHoverTime = Util.m_137550_();
            this.entry.setHoverState(this.hoverStateKey);
        } else if (Util.m_137550_() - this.lastHoverTime < this.hoverFadeoutMillis) {
            this.entry.setHoverState(this.hoverFadeoutKey);
        } else {
            this.entry.setHoverState("empty");
        }
        if (m_93696_()) {
            this.entry.setFocusState(this.focusStateKey);
        } else {
            this.entry.setFocusState("empty");
        }
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        graphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, this.backgroundColor, this.backgroundColor);
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        // Scissor box in window pixels, counted up from the bottom edge, covering all but the
        // lowest 20 rows so the entity cannot draw over the name. Example: scale 2, top 100,
        // f_93619_ 90 gives a lower edge of m_85442_() minus 340 and a height of 140.
        RenderSystem.enableScissor((int) (m_252754_() * scale), (int) (window.m_85442_() - ((m_252907_() + this.f_93619_) - 20) * scale), (int) (this.f_93618_ * scale), (int) ((this.f_93619_ - 20) * scale));
        InventoryEntityRenderer.renderEntity(m_252754_() + (this.f_93618_ / 2), m_252907_() + (this.f_93619_ / 2) + 20, 30, this.entry, this.renderModelFlag);
        RenderSystem.disableScissor();
        // Name wrapped at 45. With two or more lines, only the first two are drawn, 19 and 10
        // above the bottom; otherwise the whole name is drawn once, 15 above.
        List list = font.m_92923_(m_6035_(), 45);
        if (list.size() > 1) {
            graphics.m_280364_(font, (FormattedCharSequence) list.get(0), m_252754_() + (this.f_93618_ / 2), (m_252907_() + this.f_93619_) - 19, 15986656);
            graphics.m_280364_(font, (FormattedCharSequence) list.get(1), m_252754_() + (this.f_93618_ / 2), (m_252907_() + this.f_93619_) - 10, 15986656);
        } else {
            graphics.m_280653_(font, this.m_6035_(), m_252754_() + (this.f_93618_ / 2), (m_252907_() + this.f_93619_) - 15, 15986656);
        }
        // Four one-pixel strips: left, top, right, then bottom.
        if (!this.locked && m_198029_()) {
            graphics.m_280024_(m_252754_(), m_252907_() + 1, m_252754_() + 1, (m_252907_() + this.f_93619_) - 1, -790560, -790560);
            graphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + 1, -790560, -790560);
            graphics.m_280024_((m_252754_() + this.f_93618_) - 1, m_252907_() + 1, m_252754_() + this.f_93618_, (m_252907_() + this.f_93619_) - 1, -790560, -790560);
            graphics.m_280024_(m_252754_(), (m_252907_() + this.f_93619_) - 1, m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, -790560, -790560);
        }
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(FavoriteCapability.FAVORITE_CAPABILITY).ifPresent(data -> {
                if (data.isFavorite(this.entry.getName())) {
                    graphics.m_280411_(TEXTURE_ICON, (m_252754_() + this.f_93618_) - 14, m_252907_(), 16, 16, 16.0f, 0.0f, 16, 16, 256, 256);
                }
            });
        }
        // Drawn last so the locked overlay tints everything before it, including the favorite
        // icon.
        if (this.locked) {
            graphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, -1625152990, -1625152990);
        }
    }

    /**
     * Shows the model's tooltip text at the mouse only while m_274382_ is true; it is not called
     * from m_87963_.
     */
    public void renderHoverTooltip(GuiGraphics graphics, Screen screen, int mouseX, int mouseY) {
        if (m_274382_()) {
            graphics.m_280666_(screen.getMinecraft().f_91062_, this.model.getTooltipInfo().getText(), mouseX, mouseY);
        }
    }

    /**
     * Locked buttons report false for every point, whatever super would return.
     */
    @Override
    protected boolean m_93680_(double mouseX, double mouseY) {
        return !this.locked && super.m_93680_(mouseX, mouseY);
    }
}
