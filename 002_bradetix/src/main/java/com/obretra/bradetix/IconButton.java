/*
 * A pressable widget with an empty label that draws its normal background, then a 16x16 icon
 * centred on top. The icon is cut from a shared 256x256 texture sheet at the given offsets.
 */
package com.obretra.bradetix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends PressableWidgetBase {
   private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/icon.png");
   /**
    * Pixel offsets of the icon's top-left corner within the 256x256 sheet.
    */
   private final int iconU;
   private final int iconV;

   public IconButton(int x, int y, int width, int height, int iconU, int iconV, Button.OnPress onPress) {
      super(x, y, width, height, Component.empty(), onPress);
      this.iconU = iconU;
      this.iconV = iconV;
   }

   @Override
   public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      // The background is drawn first so the icon is painted over it.
      super.renderWidget(graphics, mouseX, mouseY, partialTick);
      // Centring uses integer division, so width 20 gives offset 2 and width 21 also gives 2;
      // widgets narrower than 16 get a negative offset.
      int iconX = (width - 16) / 2;
      int iconY = (height - 16) / 2;
      graphics.blit(ICON_TEXTURE, getX() + iconX, getY() + iconY, 16, 16,
                     this.iconU, this.iconV, 16, 16, 256, 256);
   }
}
