/*
 * Button that previews a maid model on a separate maid entity and applies that choice when
 * pressed. The constructor keeps the source maid's id and reads its current model name from its
 * capability, then sets the title and the texture at textureIndex on the preview maid. m_5691_
 * reapplies these values and sends them to the server under the source id. renderModel draws the
 * preview clipped to the button.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.NetworkHandler;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

public class MaidModelWidget extends ModelButton {
    private final EntityMaid maid;
    private final int maidId;
    private String modelName;
    private String textureName;
    private Component modelTitle;

    public MaidModelWidget(int x, int y, ModelEntry entry, boolean selected, EntityMaid entityMaid, int textureIndex) {
        super(x, y, entry, selected);
        this.maid = new EntityMaid(entityMaid.f_19853_);
        this.maid.setIsYsmModel(true);
        this.maid.m_6853_(true);
        this.maidId = entityMaid.m_142049_();
        // Without the capability or a registered model, the three fields stay null; textureIndex
        // must be within the texture list, or List.get throws.
        entityMaid.getCapability(MaidCapabilities.CAPABILITY).ifPresent(maidCap -> {
            this.modelName = maidCap.getModelName();
            ModelManager.getModel(this.modelName).ifPresent(modelInfo -> {
                this.modelTitle = ModelInfoFactory.create(modelInfo, this.modelName);
                this.textureName = modelInfo.getTextureList().get(textureIndex);
                this.maid.setYsmModel(this.modelName, this.textureName, this.modelTitle);
            });
        });
    }

    @Override
    public void m_5691_() {
        this.maid.setYsmModel(this.modelName, this.textureName, this.modelTitle);
        NetworkHandler.CHANNEL.sendToServer(new YsmMaidModelMessage(this.maidId, this.modelName, this.textureName, this.modelTitle));
    }

    @Override
    protected void renderModel(PoseStack poseStack) {
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        // The button's bounds, minus the bottom 20 units, are scaled by m_85449_ into window
        // pixels, e.g. a height of 100 at factor 2 clips to (100-20)*2 = 160 pixels.
        RenderSystem.m_69488_((int) (this.f_93620_ * scale), (int) (window.m_85442_() - ((this.f_93621_ + this.f_93619_) - 20) * scale), (int) (this.f_93618_ * scale), (int) ((this.f_93619_ - 20) * scale));
        InventoryScreen.m_98850_(this.f_93620_ + (this.f_93618_ / 2), this.f_93621_ + (this.f_93619_ / 2) + 24, 35, 30.0f, -10.0f, this.maid);
        RenderSystem.m_69471_();
    }
}
