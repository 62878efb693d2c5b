/*
 * A 20x20 button that toggles the local player's current model on and off. Rendering reads both
 * player capabilities to choose between two 16x16 icon frames. Clicking flips the same state
 * locally and mirrors the change to the server through PacketSender.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

public class ModelButton extends BaseButton {
    /**
     * The two icon frames sit side by side at the top of a 256x256 texture: off at u=0 and on at
     * u=16.
     */
    private static final ResourceLocation ICON = new ResourceLocation("yes_steve_model", "texture/icon.png");

    public ModelButton(int x, int y) {
        // The press callback is empty because clicks are handled by the func_230930_b_ override.
        super(x, y, 20, 20, StringTextComponent.field_240750_d_, button -> {
        });
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int x, int y, float f) {
        super.func_230431_b_(matrixStack, x, y, f);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, this.field_230695_q_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        int iconSize = 16;
        // This centres the icon. With width 20 and icon 16, the offset is (20-16)/2 = 2 pixels on
        // each axis.
        int offsetX = (this.field_230688_j_ - iconSize) / 2;
        int offsetY = (this.field_230689_k_ - iconSize) / 2;
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            // An icon is drawn only when the player has both capabilities. If either is missing,
            // only the plain button background shows.
            player.getCapability(CapabilityKey.CAPABILITY).ifPresent(instance -> player.getCapability(ModelMolangCapabilityKey.CAPABILITY)
                    .ifPresent(capability -> {
                String modelName = instance.getModelName();
                if (capability.hasModel(modelName)) {
                    // u=16 selects the frame for a model that is present.
                    func_238466_a_(matrixStack, this.field_230690_l_ + offsetX, this.field_230691_m_ + offsetY, iconSize, iconSize, 16.0F, 0.0F, iconSize, iconSize, 256, 256);
                } else {
                    func_238466_a_(matrixStack, this.field_230690_l_ + offsetX, this.field_230691_m_ + offsetY, iconSize, iconSize, 0.0F, 0.0F, iconSize, iconSize, 256, 256);
                }
            }));
        }
    }

    public void func_230930_b_() {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            player.getCapability(CapabilityKey.CAPABILITY).ifPresent(instance -> player.getCapability(ModelMolangCapabilityKey.CAPABILITY).ifPresent(capability -> {
                String modelName = instance.getModelName();
                // The local capability is updated before the packet is sent, so the icon changes
                // at once without waiting for the server.
                if (capability.hasModel(modelName)) {
                    capability.disableModel(modelName);
                    PacketSender.send(ModelPackets.disable(modelName));
                    // This return stops the enable branch from immediately re-enabling the model
                    // that was just disabled.
                    return;
                }
                capability.enableModel(modelName);
                PacketSender.send(ModelPackets.enable(modelName));
            }));
        }
    }
}
