/*
 * Renders the backpack a player wears as an extra model layer. The render state supplies the part
 * transforms that place it. The backpack item is looked up in the Curios slots first, when Curios
 * is loaded, and otherwise in the player's inventory. When neither source gives a backpack,
 * nothing is drawn.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackLayerRenderer;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackModelManager;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.IBackpackModel;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

public class BackpackLayer extends BaseItemLayer<LayerRenderState> {
   private final EntityModel<AbstractClientPlayer> dummyModel;

   BackpackLayer() {
      // The backpack models are set up once here, before any call to renderLayer.
      BackpackModelManager.initModels();
      this.dummyModel = createDummyModel();
   }

   /**
    * The model's methods draw nothing and set up nothing. It exists only to fill the model
    * argument of BackpackLayerRenderer.renderBackpack.
    */
   private static EntityModel<AbstractClientPlayer> createDummyModel() {
      return new EntityModel<AbstractClientPlayer>() {
         @Override
         public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
         }

         @Override
         public void setupAnim(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
         }
      };
   }

   @Override
   public void renderLayer(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LayerRenderState state, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
      RenderData renderData = state.getRenderData();
      // A state with no render data, or with an empty part list, skips the layer entirely.
      if (renderData != null && !renderData.getParts().isEmpty()) {
         AbstractClientPlayer player = state.getPlayer();
         // A one-element array lets the lambda below assign the result, since a local variable
         // captured by a lambda must be effectively final.
         ItemStack[] backpack = new ItemStack[1];
         if (CuriosCompat.isCuriosLoaded()) {
            backpack[0] = CuriosItemAccess.getCuriosBackpack(player);
         }

         if (backpack[0] == null) {
            PlayerInventoryProvider.get().getBackpackFromRendered(player).ifPresent(info -> backpack[0] = info.getBackpack());
         }

         if (backpack[0] != null) {
            // The push here and the pop at the end keep the part chain, the flips and the shift
            // from leaking into later layers.
            poseStack.pushPose();
            IBackpackModel backpackModel = BackpackModelManager.getBackpackModel(backpack[0].getItem());
            this.renderBackpackModel(poseStack, renderData);
            // The two 180-degree turns, about X and then Y, together equal one half-turn about Z.
            // So the -0.1 Y shift below moves the model 0.1 up in the frame left by the part
            // chain.
            poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
            poseStack.translate(0.0, -0.1, 0.0);
            BackpackLayerRenderer.renderBackpack(this.dummyModel, player, poseStack, bufferSource, packedLight, backpack[0], false, backpackModel);
            poseStack.popPose();
         }
      }
   }

   protected void renderBackpackModel(PoseStack poseStack, RenderData renderData) {
      PoseTransforms.applyTransformChain(poseStack, renderData.getParts());
   }
}
