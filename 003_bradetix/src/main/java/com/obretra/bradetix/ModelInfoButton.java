/*
 * Draws a fixed 70 by 130 card for one model entry and turns the entry's texture key/value pairs
 * into a scrollable tooltip. The render override draws a grey placeholder when the model or
 * texture is missing. Otherwise it draws the texture, id, display name and path on a fill whose
 * colour depends on m_198029_. The scroll handler and renderTooltip move the shared selectedIndex,
 * and updateTooltip rebuilds tooltipLines with a marker on that entry. m_5691_ acts on the
 * selected value: it opens a confirmation screen for http(s) links or copies the value to the
 * clipboard.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class ModelInfoButton extends Button {
    private final ModelEntry model;
    private final ResourceLocation texture;
    /**
     * Holds one line per texture entry, plus a trailing hint line whenever there is at least one
     * entry, so the entry count is size() - 1.
     */
    private final List<Component> tooltipLines;
    /**
     * -1 means no entry is selected; otherwise it indexes the model's texture entries, not the
     * hint line.
     */
    private int selectedIndex = -1;
    private final Screen parentScreen;
    public ModelInfoButton(int x, int y, ModelEntry model, ResourceLocation location, Screen parent) {
        // The press lambda is empty, so the press behaviour comes only from the m_5691_ override
        // below.
        super(x, y, 70, 130, Component.m_237119_(), button -> {
        }, f_252438_);
        this.model = model;
        this.texture = location;
        this.tooltipLines = Lists.newArrayList();
        // A null model leaves tooltipLines empty, so renderTooltip never shows anything for
        // placeholder cards.
        if (this.model != null) {
            this.updateTooltip(false);
        }
        parentScreen = parent;
    }

    /**
     * Builds an empty placeholder card with no model and no texture.
     */
    public static ModelInfoButton create(int x, int y, Screen parent) {
        return new ModelInfoButton(x, y, null, null, parent);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int pMouseX, int pMouseY, float pPartialTick) {
        Font font = Minecraft.m_91087_().f_91062_;
        if (model == null || texture == null) {
            graphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0x8F434242, 0x8F434242);
            graphics.m_280653_(font, Component.m_237113_("......"), m_252754_() + f_93618_ / 2, m_252907_() + f_93619_ / 2, ChatFormatting.GRAY.m_126665_());
        } else {
            if (this.m_198029_()) {
                graphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0x8F306BAC, 0x8F306BAC);
            } else {
                graphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0x8F434242, 0x8F434242);
            }
            // Draws the full 64x64 texture inset 3 pixels from the card's top-left corner.
            graphics.m_280411_(texture, m_252754_() + 3, m_252907_() + 3, 64, 64, 0, 0, 64, 64, 64, 64);
            // The id is bounded horizontally by the card width minus a 2-pixel margin on each
            // side, between rows 72 and 82.
            m_280138_(graphics, font, Component.m_237113_(model.getModelId()), m_252754_() + 2, m_252907_() + 72, m_252754_() + f_93618_ - 2, m_252907_() + 82, ChatFormatting.GOLD.m_126665_());
            graphics.m_280137_(font, model.getDisplayName(), m_252754_() + 35, m_252907_() + 82, ChatFormatting.GREEN.m_126665_());
            graphics.m_280554_(font, Component.m_237113_(model.getPath()), m_252754_() + 3, m_252907_() + 95, 64, -1);
        }
    }

    public void renderTooltip(GuiGraphics graphics, Screen screen, int mouseX, int mouseY) {
        // When f_93622_ is false, any selection is dropped once and the tooltip is rebuilt without
        // a marker; the -1 check avoids rebuilding on every call.
        if (this.f_93622_ && !this.tooltipLines.isEmpty()) {
            graphics.m_280666_(screen.getMinecraft().f_91062_, this.tooltipLines, mouseX, mouseY);
        } else {
            if (this.selectedIndex != -1) {
                this.selectedIndex = -1;
                this.updateTooltip(false);
            }
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // A positive delta moves the selection up but stops at 0; from -1 it does nothing. Any
        // non-zero delta is consumed even if nothing changed.
        if (delta > 0) {
            if (this.selectedIndex > 0) {
                --this.selectedIndex;
                this.updateTooltip(false);
            }
            return true;
        }
        if (delta < 0) {
            // size() - 2 is the last texture index because the hint line is counted. With 3
            // textures there are 4 lines, so scrolling down goes -1, 0, 1, 2 and then stops.
            if (this.selectedIndex < this.tooltipLines.size() - 2) {
                ++this.selectedIndex;
                this.updateTooltip(false);
            }
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * clicked chooses a check mark instead of the arrow for the selected entry.
     */
    private void updateTooltip(boolean clicked) {
        if (this.model == null) {
            return;
        }
        this.tooltipLines.clear();
        for (int i = 0; i < model.getTextures().size(); i++) {
            MutableComponent component = Component.m_237113_(model.getTextures().getKey(i) + ": " + model.getTextures().getValue(i));
            if (i == this.selectedIndex) {
                component.m_7220_(Component.m_237113_(clicked ? " ✓" : " ◀").m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD));
            }
            this.tooltipLines.add(component);
        }
        if (!this.tooltipLines.isEmpty()) {
            this.tooltipLines.add(Component.m_237115_("gui.yes_steve_model.model.info.contact.click_hint").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public void m_5691_() {
        if (this.model == null) {
            return;
        }
        int index = selectedIndex;
        // With no selection, the first texture entry is used; with zero entries the range check
        // then returns.
        if (index == -1) index = 0;
        if (index < 0 || index >= model.getTextures().size()) {
            return;
        }
        var link = model.getTextures().getValue(index);
        if (link == null) {
            return;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // The callback opens the link only if it is confirmed, but returns to parentScreen in
            // either case.
            Minecraft.m_91087_().m_91152_(new ConfirmLinkScreen(bl -> {
                if (bl) {
                    Util.m_137581_().m_137646_(link);
                }
                Minecraft.m_91087_().m_91152_(parentScreen);
            }, link, true));
        } else {
            // Non-link contact values are copied to the clipboard
            Minecraft.m_91087_().f_91068_.m_90911_(link);
            // Selects entry 0 so the check mark appears on the value that was just copied.
            if (this.selectedIndex == -1) {
                this.selectedIndex = 0;
            }
            this.updateTooltip(true);
        }
    }
}
