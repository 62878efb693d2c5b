/*
 * A 20 by 20 button that draws a 16 by 16 star icon over the base button and, when pressed,
 * toggles the player's current model in their starred set. Both drawing and pressing need the
 * local player plus the model-info and starred-models capabilities. Drawing picks the icon by
 * whether the current model id is starred. Pressing updates the local starred set first, then
 * sends the matching add or remove message to the server so both sides agree.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ModIconButton extends FlatButton {

    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");

    public ModIconButton(int x, int y) {
        // The press handler is empty because m_5691_ holds the press logic.
        super(x, y, 20, 20, Component.m_237119_(), button -> {
        });
    }

    @Override
    public void m_6303_(@Nonnull PoseStack poseStack, int x, int y, float partialTick) {
        // The base button is drawn first, so the icon is layered over it.
        super.m_6303_(poseStack, x, y, partialTick);
        // Shader, texture and state are set before any icon draw, including paths that end up
        // drawing nothing.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, iconTexture);
        RenderSystem.m_69482_();
        // Centres the 16-pixel icon: when f_93618_ is 20, (20 - 16) / 2 = 2.
        int iconX = (f_93618_ - 16) / 2;
        int iconY = (f_93619_ - 16) / 2;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Without a player, only the base button is drawn.
        if(player == null){
            return;
        }
        // If either capability is missing, no icon is drawn.
        player.getCapability(ModelInfoCapabilityProvider.MODEL_INFO_CAP).ifPresent(
                given0 -> {
                    ModelInfoCapability m = (ModelInfoCapability) given0;
                    player.getCapability(StarModelsCapabilityProvider.STAR_MODELS_CAP).ifPresent(
                            given1 -> {
                                StarModelsCapability u = (StarModelsCapability) given1;
                                if(u.containsModel(m.getModelId())){
                                    // The two draw calls differ only in the fifth argument: 16
                                    // when the model is starred, 0 when it is not.
                                    m_93160_(poseStack, f_93620_ + iconX, f_93621_ + iconY, 16, 16, 16, 0.0f, 16, 16, 256, 256);
                                }else{
                                    m_93160_(poseStack, f_93620_ + iconX, f_93621_ + iconY, 16, 16, 0, 0.0f, 16, 16, 256, 256);
                                }
                            }
                    );

                }
        );

    }

    /**
     * Each press flips the starred state of the current model id: a starred id is removed, any
     * other is added.
     */
    @Override
    public void m_5691_() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if(player == null){
            return;
        }
        player.getCapability(ModelInfoCapabilityProvider.MODEL_INFO_CAP).ifPresent(
                given0 -> {
                    ModelInfoCapability m = (ModelInfoCapability) given0;
                    player.getCapability(StarModelsCapabilityProvider.STAR_MODELS_CAP).ifPresent(
                            given1 -> {
                                StarModelsCapability u = (StarModelsCapability) given1;
                                String V = m.getModelId();
                                // The local set changes before the message is sent, so the icon
                                // updates on the next draw without waiting for the server.
                                if(u.containsModel(V)){
                                   u.removeModel(V);
                                   NetworkHandler.sendToServer(SetStarModelMessage.remove(V));
                                }else{
                                   u.addModel(V);
                                   NetworkHandler.sendToServer(SetStarModelMessage.add(V));
                                }
                            }
                    );

                }
        );
    }
}
