/*
 * A client-only toggle button, 12 pixels high, drawn from a fixed roulette texture with a text
 * label beside it. Each click flips its state and passes the new state to the callback.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RouletteToggleButton extends TexturedToggleButton {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/roulette.png");

    private final Consumer<Boolean> onToggle;

    private final Component label;

    public RouletteToggleButton(int x, int y, int width, Component label, Consumer<Boolean> onToggle) {
        super(x, y, width, 12, false);
        this.label = label;
        this.onToggle = onToggle;
        setTextureInfo(0, 0, 128, 12, TEXTURE);
    }

    public RouletteToggleButton(int x, int y, Component label, Consumer<Boolean> onToggle) {
        // Uses a default width of 115.
        this(x, y, 115, label, onToggle);
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        // The label is drawn 14 pixels right and 2 down from the button's corner, with colour -1
        // and no shadow, on top of the base texture.
        guiGraphics.drawString(Minecraft.getInstance().font, label, getX() + 14, getY() + 2, -1, false);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // The mouse position is ignored. The state is flipped first, so the callback receives the
        // new value.
        this.toggled = !this.toggled;
        this.onToggle.accept(this.toggled);
    }
}
