/*
 * Draws a parrot on each shoulder of the player model. For each side whose transform list in
 * ShoulderState is not empty, it reads the player's NBT for that shoulder. If the entity id parses
 * as the parrot type, it pushes the pose, applies that side's transform chain, offsets and flips
 * the model, picks the texture from the stored variant and renders the ParrotModel, then pops the
 * pose. When the state has no ShoulderState, nothing is drawn.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.ParrotModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ParrotRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;

/**
 * 肩膀上的鹦鹉渲染层
 * 当玩家肩膀上有鹦鹉时，在模型对应的肩膀位置渲染鹦鹉
 */
public class ShoulderParrotLayer extends BaseItemLayer<LayerRenderState> {

    /**
     * 实体ID键名
     */
    private static final String ENTITY_ID_KEY = "id";

    /**
     * 鹦鹉变种键名
     */
    private static final String VARIANT_KEY = "Variant";

    /**
     * 鹦鹉模型
     */
    private final ParrotModel parrotModel;

    public ShoulderParrotLayer(EntityRendererProvider.Context context) {
        // The parrot model is baked once, when the layer is created, and reused for both shoulders
        // and every frame.
        parrotModel = new ParrotModel(context.bakeLayer(ModelLayers.PARROT));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight,
                          LayerRenderState state, float v, float v1, float v2, float v3, float v4,
                          float v5) {
        // Only v, v1, v4 and v5 are forwarded to the parrot, as limb swing, swing amount, head yaw
        // and head pitch.
        AbstractClientPlayer player = state.getPlayer();
        ShoulderState shoulderState = state.getShoulderState();
        
        // 如果没有肩膀状态，则不渲染
        if (shoulderState == null) {
            // A missing ShoulderState skips both shoulders, even when the player carries shoulder
            // entities.
            return;
        }
        
        // 渲染左肩膀的鹦鹉
        if (!shoulderState.getLeftTransforms().isEmpty()) {
            // Left and right are checked independently. Either, both or neither may render, and an
            // empty transform list skips that side before its NBT is read.
            renderShoulder(poseStack, multiBufferSource, shoulderState, packedLight, player,
                    v, v1, v4, v5, true);
        }
        
        // 渲染右肩膀的鹦鹉
        if (!shoulderState.getRightTransforms().isEmpty()) {
            renderShoulder(poseStack, multiBufferSource, shoulderState, packedLight, player,
                    v, v1, v4, v5, false);
        }
    }

    /**
     * 渲染特定肩膀上的鹦鹉
     *
     * @param poseStack           姿态栈
     * @param multiBufferSource  多缓冲源
     * @param shoulderState      肩膀状态
     * @param packedLight        打包光照
     * @param player             玩家实体
     * @param v                  肢体摆动
     * @param v1                 肢体摆动幅度
     * @param netHeadYaw         头部水平旋转角度
     * @param headPitch          头部垂直旋转角度
     * @param isLeftShoulder     是否为左肩膀
     */
    private void renderShoulder(PoseStack poseStack, MultiBufferSource multiBufferSource,
                                ShoulderState shoulderState, int packedLight,
                                AbstractClientPlayer player, float v, float v1,
                                float netHeadYaw, float headPitch, boolean isLeftShoulder) {
        // 获取肩膀实体的NBT（左或右肩膀）
        CompoundTag entityIdTag = isLeftShoulder ? player.getShoulderEntityLeft() : player.getShoulderEntityRight();
        
        // 检查实体是否为鹦鹉，如果是则渲染
        EntityType.byString(entityIdTag.getString(ENTITY_ID_KEY))
                .filter(entityType -> entityType == EntityType.PARROT)
                .ifPresent(entityType -> {
                    // 保存当前矩阵状态
                    poseStack.pushPose();
                    
                    // 应用肩膀变换
                    applyShoulderTransform(poseStack, shoulderState, isLeftShoulder);
                    
                    // 调整鹦鹉在肩膀上的位置
                    poseStack.translate(0.0, 1.5, 0.0);
                    // PoseStack operations apply to vertices in reverse order. The model is
                    // rotated 180° about Z first and then moved by 1.5 along Y in the frame left
                    // by the shoulder chain.
                    poseStack.mulPose(Axis.ZP.rotationDegrees(180.0F));
                    
                    // 获取鹦鹉变种并设置相应纹理
                    Parrot.Variant variant = Parrot.Variant.byId(entityIdTag.getInt(VARIANT_KEY));
                    // The texture, and so the render type and buffer, is looked up on each call
                    // from the Variant integer in the shoulder NBT. The player's tickCount is
                    // passed below as the model's age.
                    VertexConsumer vertexConsumer = multiBufferSource.getBuffer(parrotModel.renderType(ParrotRenderer.getVariantTexture(variant)));
                    
                    // 渲染鹦鹉模型
                    parrotModel.renderOnShoulder(poseStack, vertexConsumer, packedLight,
                            OverlayTexture.NO_OVERLAY, v, v1, netHeadYaw, headPitch, player.tickCount);
                    
                    // 恢复矩阵状态
                    poseStack.popPose();
                });
    }

    /**
     * 应用肩膀变换
     *
     * @param poseStack           姿态栈
     * @param shoulderState      肩膀状态
     * @param isLeftShoulder     是否为左肩膀
     */
    protected void applyShoulderTransform(PoseStack poseStack, ShoulderState shoulderState, boolean isLeftShoulder) {
        // This picks the same list that render checked for emptiness. The chain runs after
        // pushPose, so its transforms are undone by the matching popPose.
        if (isLeftShoulder) {
            // 应用左肩膀变换链
            PoseTransforms.applyTransformChain(poseStack, shoulderState.getLeftTransforms());
        } else {
            // 应用右肩膀变换链
            PoseTransforms.applyTransformChain(poseStack, shoulderState.getRightTransforms());
        }
    }
}
