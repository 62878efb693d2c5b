/*
 * Shows one specific maid entity in a preview widget. It supplies a maid-specific button as the
 * entity widget and draws the maid with the inventory-screen renderer, clipped to a scissor
 * rectangle.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

public class MaidPreviewWidget extends AbstractPreviewWidget {
    private final EntityMaid maid;

    public MaidPreviewWidget(ClientContext2 context, String string, ModelBundle modelBundle, EntityMaid maid) {
        super(context, string, modelBundle);
        this.maid = maid;
    }

    @Override
    protected ModelPreviewButton createEntityWidget(int n, int n2, PlayerPoseSource poseStack, boolean z, int n3) {
        return new MaidPreviewButton(n, n2, poseStack, z, maid, n3);
    }

    @Override
    protected void renderEntity(GuiGraphics guiGraphics, int n, int n2, int n3, int n4) {
        // The scissor box comes from the arguments, while the entity frame is fixed at 40 to 340
        // by 20 to 250 from the widget origin with scale 80. The entity faces a fixed point at
        // (x+160, y+150) instead of the mouse. disableScissor must follow to restore the render
        // state.
        RenderSystem.enableScissor(n, n2, n3, n4);
        InventoryScreen.renderEntityInInventoryFollowsMouse(
                guiGraphics, this.x + 40, this.y + 20,
                this.x + 340, this.y + 250, 80, 0.0f, this.x + 160,
                this.y + 150, maid);
        RenderSystem.disableScissor();
    }

}
