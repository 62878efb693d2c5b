/*
 * Toggle-style widget drawn from one texture region. The toggled state shifts the source U and
 * hover or focus shifts the source V, giving four sprite variants laid out in a grid.
 * setTextureInfo supplies the texture and offsets that rendering uses; until it runs, texture is
 * null and every offset is zero. The toggled flag changes only through setToggled in this class.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;

public class TexturedToggleButton extends AbstractWidget {

    protected ResourceLocation texture;
    protected boolean toggled;
    protected int textureU;
    protected int textureV;
    /**
     * Added to textureU while toggled.
     */
    protected int toggledOffset;
    /**
     * Added to textureV while hovered or focused.
     */
    protected int hoverOffset;

    public TexturedToggleButton(int x, int y, int width, int height, boolean toggled) {
        super(x, y, width, height, CommonComponents.EMPTY);
        this.toggled = toggled;
    }

    public void setTextureInfo(int u, int v, int toggledOffset, int hoverOffset, ResourceLocation texture) {
        this.textureU = u;
        this.textureV = v;
        this.toggledOffset = toggledOffset;
        this.hoverOffset = hoverOffset;
        this.texture = texture;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return toggled;
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Depth testing is switched off for the blit and switched back on afterwards, so the
        // sprite draws regardless of depth already written.
        RenderSystem.disableDepthTest();
        int u_offset = textureU;
        int v_offset = textureV;
        if (toggled) {
            // Example: with u=0, v=0, toggledOffset=20 and hoverOffset=20, a toggled, hovered
            // button samples from (20, 20), while an idle, untoggled one samples from (0, 0).
            u_offset += toggledOffset;
        }
        if (isHoveredOrFocused()) {
            v_offset += hoverOffset;
        }
        // This blit overload samples a width-by-height region at (u, v) from a 256x256 texture, so
        // the source size matches the widget's size.
        graphics.blit(texture, getX(), getY(), u_offset, v_offset, width, height);
        RenderSystem.enableDepthTest();
    }
}
