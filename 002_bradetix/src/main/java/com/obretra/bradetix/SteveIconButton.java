/*
 * Draws a 20x20 button with a 16x16 icon centred on it, and toggles a per-player tag named after
 * the player's current model. The icon frame and the press action both read the model from
 * PlayerModelRegistry and the tags from PlayerTagData, and do nothing while there is no local
 * player or either lookup is empty.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SteveIconButton extends PressableWidgetBase {
    private static final ResourceLocation iconTexture = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/icon.png");

    public SteveIconButton(int x, int y) {
        super(x, y, 20, 20, Component.empty(), button -> {
        });
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        // With the fixed 20-pixel size, the offset is (20-16)/2 = 2 on each axis.
        int offset_x = (width - 16) / 2;
        int offset_y = (height - 16) / 2;

        final LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            PlayerModelRegistry.find(player).ifPresent(playerModelInfo -> PlayerTagData.fromPlayer(player).ifPresent(playerTagData -> {
                // The tagged state uses the frame at u=16 of the 256x256 sheet, and the untagged
                // state uses the frame at u=0.
                if (playerTagData.hasTag(playerModelInfo.getModelName())) {
                    guiGraphics.blit(iconTexture, getX() + offset_x, getY() + offset_y, 16, 16, 16.0F, 0.0F, 16, 16, 256, 256);
                } else {
                    guiGraphics.blit(iconTexture, getX() + offset_x, getY() + offset_y, 16, 16, 0.0F, 0.0F, 16, 16, 256, 256);
                }
            }));
        }
    }

    public void onPress() {
        final LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            PlayerModelRegistry.find(player).ifPresent(playerModelInfo -> PlayerTagData.fromPlayer(player).ifPresent(playerTagData -> {
                String tag = playerModelInfo.getModelName();
                // The local tag set is changed first, and a matching add or remove packet is then
                // sent so the server gets the same change.
                if (playerTagData.hasTag(tag)) {
                    playerTagData.removeTag(tag);
                    ModNetworking.sendToServer(TagPacket.remove(tag));
                } else {
                    playerTagData.addTag(tag);
                    ModNetworking.sendToServer(TagPacket.add(tag));
                }
            }));
        }
    }
}
