/*
 * Two-state button drawn from one texture region. The region origin is shifted right by
 * toggledOffsetU when toggled and down by hoverOffsetV when the pointer is over it, so one sheet
 * supplies four states. setTextureRegion must be called before the first render, because texture
 * is null until then.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_5244;
import net.minecraft.class_6382;

public class ToggleButton extends class_339 {

    protected class_2960 texture;
    protected boolean toggled;

    protected int textureU;
    protected int textureV;
    protected int toggledOffsetU;
    protected int hoverOffsetV;

    public ToggleButton(int x, int y, int width, int height, boolean toggled) {
        super(x, y, width, height, class_5244.field_39003);
        this.toggled = toggled;
    }

    public void setTextureRegion(int textureU, int textureV, int toggledOffsetU, int hoverOffsetV, class_2960 texture) {
        this.textureU = textureU;
        this.textureV = textureV;
        this.toggledOffsetU = toggledOffsetU;
        this.hoverOffsetV = hoverOffsetV;
        this.texture = texture;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return this.toggled;
    }

    @Override
    public void method_47399(class_6382 narrationElementOutput) {
        method_37021(narrationElementOutput);
    }

    /**
     * With textureU 0, textureV 0, toggledOffsetU 20 and hoverOffsetV 18, a toggled, hovered
     * button draws from (20, 18), and an untoggled, idle one draws from (0, 0).
     */
    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.disableDepthTest();
        int drawX = textureU;
        int drawY = textureV;
        if (toggled) {
            drawX += toggledOffsetU;
        }
        if (method_25367()) {
            drawY += hoverOffsetV;
        }
        guiGraphics.method_25302(texture, method_46426(), method_46427(), drawX, drawY, field_22758, field_22759);
        // The depth test is turned back on after the draw whatever its state was before, so any
        // later rendering runs with it enabled.
        RenderSystem.enableDepthTest();
    }
}
