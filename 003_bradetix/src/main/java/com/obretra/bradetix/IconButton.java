/*
 * A button that draws its base look, then a 16x16 icon cut from a shared texture sheet at the
 * given u and v and centered on the button.
 */
package com.obretra.bradetix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends ImageButtonBase {

    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model",
            "texture/icon.png");

    private final int textureU;
    private final int textureV;

    public IconButton(int x, int y, int width, int height, int textureU,int textureV,
            Button.OnPress pressAction) {
        // An empty label is passed because the icon takes the text's place.
        super(x, y, width, height, Component.m_237119_(), pressAction);
        this.textureU = textureU;
        this.textureV = textureV;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(graphics, mouseX, mouseY, partialTicks);

        // Center the 16x16 icon inside the button
        int x = (this.f_93618_ - 16) / 2;
        int y = (this.f_93619_  - 16) / 2;


        // The sheet is treated as 256x256. For a 20-wide button the offset is (20 - 16) / 2 = 2,
        // and integer division rounds odd gaps down.
        graphics.m_280411_(iconTexture, this.m_252754_() + x, this.m_252907_() + y,
                16, 16, textureU, textureV, 16, 16, 256, 256);


    }
}
