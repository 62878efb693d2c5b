/*
 * Draws the local player's animated model in first person during hand rendering.
 * onRenderLevelStage clears the shared handRendered flag at AFTER_CUTOUT_BLOCKS, and onRenderHand
 * sets it, so later hand events before the next clear return early. The model is drawn only when
 * config allows it, the animation maps to a definition shown in first person, the posted
 * FirstPersonModelRenderEvent is not cancelled, and a render session exists.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(Dist.CLIENT)
public class FirstPersonRenderHandler {
    // Set once the hand model has been handled this frame; cleared again at AFTER_CUTOUT_BLOCKS.
    private static boolean handRendered = false;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
            handRendered = false;
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // Either config switch skips everything, including setting the flag.
        if (ClientConfig.disableHandRender.get() || ClientConfig.disableViewModel.get()) return;

        LocalPlayer pl = Minecraft.getInstance().player;
        if (pl == null || handRendered) return;
        // The flag is set before the checks below, so a skipped draw still uses up this turn.
        handRendered = true;

        AnimatedPlayers.lookup(pl).ifPresent((am) -> {
            String em = am.getAnimationName();
            ModelDefinition ml = ModelRegistry.lookup(em).orElse(null);
            if (ml == null || !ml.getModel().showInFirstPerson) return;

            RenderSession rs = RenderSessionHolder.current();
            PoseStack ps = event.getPoseStack();
            MultiBufferSource mb = event.getMultiBufferSource();
            Animatable ae = am.getAnimatable();
            FirstPersonModelRenderEvent mf = NeoForge.EVENT_BUS.post(new FirstPersonModelRenderEvent(pl, ae, em));
            if (mf.isCanceled()) return;

            // An inactive model falls back to the default texture location instead of its own.
            VertexConsumer vc = mb.getBuffer(RenderType.entityTranslucent(am.isActive() ? am.getModelLocation() : DefaultModels.defaultLocation));
            int l = event.getPackedLight();
            if (rs != null) {
                ps.pushPose();
                if (Minecraft.getInstance().options.bobView().get()) {
                    applyViewBobbing(ps, event.getPartialTick(), pl);
                }
                // Shifts the model down 1.5 units after bobbing; the push/pop pair leaves the
                // event's pose unchanged for later renderers.
                ps.translate(0.0D, -1.5D, 0.0D);
                ModelRenderer.render(vc, ps.last(), ml.getModel(), ml.getModel().getRootPart(), 3, l, OverlayTexture.NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
                ps.popPose();
            }
        });
    }

    /**
     * Forms a walk phase by negating walkDist plus its last per-tick change scaled by
     * partialTicks, then offsets and tilts the pose by sine and cosine of that phase times pi,
     * scaled by the interpolated bob; with bob 0, every offset and angle is zero.
     */
    private static void applyViewBobbing(PoseStack poseStack, float partialTicks, Player player) {
        float walkDistDelta = player.walkDist - player.walkDistO;
        float walkDist = -(player.walkDist + walkDistDelta * partialTicks);
        float bob = Mth.lerp(partialTicks, player.oBob, player.bob);
        poseStack.translate(-Mth.sin(walkDist * 3.1415927F) * bob * 0.5F, Math.abs(Mth.cos(walkDist * 3.1415927F) * bob), 0.0D);
        poseStack.mulPose(Axis.ZN.rotationDegrees(Mth.sin(walkDist * 3.1415927F) * bob * 3.0F));
        poseStack.mulPose(Axis.XN.rotationDegrees(Math.abs(Mth.cos(walkDist * 3.1415927F - 0.2F) * bob) * 5.0F));
    }
}
