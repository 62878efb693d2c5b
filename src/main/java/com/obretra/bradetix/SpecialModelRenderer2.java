/*
 * Draws a first-person arm from the player's custom model. It returns false when a config flag
 * disables this, no model is registered under the entry's animation name, or the arm's visibility
 * flag is off. Otherwise it fires an event that may cancel drawing, picks the event's texture or
 * the entry's, and renders the secondary model mirrored at the arm's offset. It returns true in
 * every case where the model exists and the arm is visible, even if the event cancelled or the
 * dispatcher is null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_742;

public class SpecialModelRenderer2 {
	public static boolean renderSpecialPlayer(class_4587 poseStack, class_4597 bufferSource, int packedLight, class_742 player, class_1306 humanoidArm) {
		if (ClientConfig.disableSelfRender.get()) return false;
		if (ClientConfig.disableSpecialRender.get()) return false;
		return player.getContext().map((entry) -> {
			String modelName = entry.getAnimationName();
			ModelBundle3 model = ClientModelRegistry.getModel(modelName).orElse(null);
			if (model != null && isArmVisible(humanoidArm, model.getSecondaryModel())) {
				ModelPlayerRenderer dispatcher = ModelRenderers.getPlayerModelDispatcher();
				PlayerRenderContext context = new PlayerRenderContext(player, entry, modelName);
                if (PlayerRenderContext.specialPlayerRenderEvent.invoker().onSpecialPlayerRender(context) == PlayerRenderContext.RenderResult.CANCEL)
                    return true;
				// The texture set by the event wins; the entry's priority is passed as the overlay
				// value only when there is no override, and 0 otherwise.
				class_2960 texture = context.getTexture() != null ? context.getTexture() : entry.getTextureLocation();
				int overlay = context.getTexture() == null ? entry.getPriority() : 0;
				class_4588 buffer = bufferSource.getBuffer(RenderTypeRegistry.getRenderType(texture));
				// The dispatcher is not used below, but a null dispatcher skips drawing while the
				// method still returns true.
				if (dispatcher != null) {
					if (humanoidArm == class_1306.field_6182) {
						poseStack.method_22903();
						// Shifts by +0.25 on X and 1.8 on Y, then flips X and Y; the other arm
						// uses -0.25.
						poseStack.method_22904(0.25D, 1.8D, 0.0D);
						poseStack.method_22905(-1.0F, -1.0F, 1.0F);
						// The 1 here and the 2 for field_6183 select which part of the secondary
						// model is drawn.
						ModelPartRenderer.renderModel(buffer, poseStack.method_23760(), model.getSecondaryModel(), model.getSecondaryModel().getRawFloats(), null, overlay, 1, packedLight, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
						poseStack.method_22909();
					}
					if (humanoidArm == class_1306.field_6183) {
						poseStack.method_22903();
						poseStack.method_22904(-0.25D, 1.8D, 0.0D);
						poseStack.method_22905(-1.0F, -1.0F, 1.0F);
						ModelPartRenderer.renderModel(buffer, poseStack.method_23760(), model.getSecondaryModel(), model.getSecondaryModel().getRawFloats(), null, overlay, 2, packedLight, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
						poseStack.method_22909();
					}
				}
				return true;
			}
			return false;
		}).orElse(false);
	}

	private static boolean isArmVisible(class_1306 arm, ModelDefinition2 model) {
		// field_6182 reads flag1; any other arm reads flag2.
		return arm == class_1306.field_6182 ? model.flag1 : model.flag2;
	}
}
