/*
 * Draws a living entity through an animatable wrapper, on top of the slim player model renderer.
 * renderModel posts the NeoForge Pre event, and a cancel ends the call before features and the
 * Post event run. Otherwise it records the untransformed pose, pushes a pose, then applies the bed
 * offset, scale, rotations and the scalePose hook. It then draws two renderPass passes, with the
 * item layers drawn between them or after them. The pose is popped before features and the Post
 * event run. render2 keeps lastPose current, and other code reads the render state and buffer
 * source through the LayerRenderer accessors.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class AbstractPlayerRenderer<TEntity extends LivingEntity, T extends AnimatableObject<TEntity>> extends LivingEntityRenderer<TEntity, PlayerModel<TEntity>> implements LayerRenderer<T> {
    /**
     * Item layers, drawn in insertion order by renderLayers and filled only through addLayer.
     */
    protected final List<BaseItemLayer<T>> layers;
    /**
     * Copy of the pose at the start of renderModel, taken before any push or transform.
     */
    protected Matrix4f savedPose = new Matrix4f();
    protected Matrix4f lastPose = new Matrix4f();

    /**
     * Null until setBufferSource is called.
     */
    protected MultiBufferSource bufferSource = null;

    /**
     * Starts at INITIAL and is set back to INITIAL before each model is drawn.
     */
    private Named renderState = RenderStage.INITIAL;

    public AbstractPlayerRenderer(EntityRendererProvider.Context context) {
        // Passes the slim player model layer with the slim-arms flag set and a 0.5 shadow radius.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM), true), 0.5f);
        this.layers = new ObjectArrayList<>();
    }

    /**
     * The u index follows whiteOverlayProgress, and the v index picks the hurt tint whenever
     * hurtTime or deathTime is positive, so a dying entity keeps the red tint.
     */
    public static int getOverlayCoords(LivingEntity livingEntity, float whiteOverlayProgress) {
        return OverlayTexture.pack(OverlayTexture.u(whiteOverlayProgress), OverlayTexture.v(livingEntity.hurtTime > 0 || livingEntity.deathTime > 0));
    }

    @Override
    public @NotNull Named getRenderState() {
        return this.renderState;
    }

    @Override
    public void setRenderState(Named named) {
        this.renderState = named;
    }

    @Override
    public void render2(T animatableObject, PoseStack poseStack, float f, MultiBufferSource multiBufferSource, VertexConsumer vertexConsumer, int i, int i2, float f2, float f3, float f4, float f5) {
        // Copying the matrix keeps lastPose fixed when the stack is later pushed or popped.
        this.lastPose = new Matrix4f(poseStack.last().pose());
        LayerRenderer.super.render2(animatableObject, poseStack, f, multiBufferSource, vertexConsumer, i, i2, f2, f3, f4, f5);
    }

    protected void renderModel(T animatable, @Nullable ResourceLocation textureLoc, float headYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        // A null model skips drawing but still runs features and the Post event.
        ModelPart<?> model = isSlimModel() ? animatable.getSlimModelPart(partialTick) : animatable.getWideModelPart(partialTick);
        // A canceled Pre event returns here, so neither features nor a Post event follow it.
        if (NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(animatable.getEntity(), this, partialTick, poseStack, multiBufferSource, packedLight)).isCanceled()) {
            return;
        }
        LivingEntity entity = animatable.getEntity();
        if (model != null) {
            // Relies on the first child being the ModelConfig that carries age, body rotation and
            // head angles.
            ModelConfig settings = (ModelConfig) model.getChildren().get(0);
            // Taken before pushPose, so it holds the caller's pose without the offsets applied
            // below.
            this.savedPose = new Matrix4f(poseStack.last().pose());
            setRenderState(RenderStage.INITIAL);
            poseStack.pushPose();
            if (entity.getPose() == Pose.SLEEPING) {
                Direction bedOrientation = entity.getBedOrientation();
                if (bedOrientation != null) {
                    // Shifts the body away from the bed direction by standing eye height minus
                    // 0.1. With a bed step of z = -1 and an eye height of 1.62, the shift is +1.52
                    // on z.
                    float eyeHeight = entity.getEyeHeight(Pose.STANDING) - 0.1f;
                    poseStack.translate((-bedOrientation.getStepX()) * eyeHeight, 0.0f, (-bedOrientation.getStepZ()) * eyeHeight);
                }
            }
            // Scale is applied before the rotations and is also passed to setupRotations.
            float scale = entity.getScale();
            poseStack.scale(scale, scale, scale);
            setupRotations((TEntity) entity, poseStack, settings.ageInTicks, settings.bodyRot, partialTick, scale);
            scalePose((TEntity) entity, poseStack, partialTick);
            // Applied after scalePose, so the 0.01 lift is in scaled local units.
            poseStack.translate(0.0f, 0.01f, 0.0f);
            // The returned color tints both passes. Each 0-255 channel is divided by 255, so 255
            // gives 1.0 and 128 gives about 0.502.
            RenderColor modelRenderColor = renderBase(animatable, partialTick, poseStack, multiBufferSource, null, packedLight);
            RenderType texturedModelData = getRenderType(textureLoc != null ? textureLoc : animatable.getTexture());
            // An explicit texture turns off the light override by passing 0.
            int lightOverride = textureLoc != null ? 0 : animatable.getLightOverride();
            RenderMode renderMode = animatable.getRenderMode();
            // Layers are drawn between the two passes when the model has an overlay, otherwise after both
            boolean hasOverlay = ModelRegistry.get(animatable.getId()).map(modelInstance -> modelInstance.getConfig().getOptions().hasOverlay()).orElse(false);
            // Without a local player, or when the entity is invisible to that player, nothing is
            // drawn, but the pose is still popped.
            if (Minecraft.getInstance().player != null && !entity.isInvisibleTo(Minecraft.getInstance().player)) {
                renderPass(renderMode, animatable, partialTick, texturedModelData, poseStack, multiBufferSource, null, packedLight, getOverlayCoords(entity, getWhiteOverlayProgress((TEntity) entity, partialTick)), modelRenderColor.getRed() / 255.0f, modelRenderColor.getGreen() / 255.0f, modelRenderColor.getBlue() / 255.0f, modelRenderColor.getAlpha() / 255.0f);
                // Spectators never get item layers in either position.
                if (hasOverlay && !entity.isSpectator()) {
                    renderLayers(animatable, partialTick, poseStack, multiBufferSource, packedLight, model, settings);
                }
                // The second pass also receives lightOverride, which the first pass does not.
                renderPass(renderMode, animatable, partialTick, texturedModelData, poseStack, multiBufferSource, lightOverride, null, packedLight, getOverlayCoords(entity, getWhiteOverlayProgress((TEntity) entity, partialTick)), modelRenderColor.getRed() / 255.0f, modelRenderColor.getGreen() / 255.0f, modelRenderColor.getBlue() / 255.0f, modelRenderColor.getAlpha() / 255.0f);
                if (!hasOverlay && !entity.isSpectator()) {
                    renderLayers(animatable, partialTick, poseStack, multiBufferSource, packedLight, model, settings);
                }
            }
            // Popping here means features and the Post event see the caller's pose, not the scaled
            // and rotated one.
            poseStack.popPose();
        }
        ((LivingRendererFeatures) this).renderFeatures(entity, headYaw, partialTick, poseStack, multiBufferSource, packedLight);
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, poseStack, multiBufferSource, packedLight));
    }

    protected void renderLayers(T animatable, float partialTick, PoseStack poseStack,
                              MultiBufferSource bufferSource, int packedLight, ModelPart<?> modelSettings, ModelConfig data) {
        // Every layer gets the model width and height plus the config's age, head yaw and head
        // pitch.
        for (BaseItemLayer<T> layer : this.layers) {
            layer.renderLayer(poseStack, bufferSource, packedLight, animatable, modelSettings.getWidth(),
                    modelSettings.getHeight(), partialTick, data.ageInTicks, data.netHeadYaw, data.headPitch);
        }
    }

    /**
     * Zero leaves the white overlay off unless a subclass overrides this.
     */
    protected float getWhiteOverlayProgress(TEntity entity, float partialTick) {
        return 0.0f;
    }

    /**
     * No-op hook that runs after the rotations and before the 0.01 lift.
     */
    protected void scalePose(TEntity entity, PoseStack poseStack, float partialTick) {
    }

    @Override
    protected void setupRotations(TEntity livingEntity, PoseStack poseStack, float ageInTicks, float yOffset, float partialTick, float scale) {
        // Clears deathTime and flag 4 during the super call, so it applies neither the death tilt
        // nor the spin-attack rotation, then puts both values back afterwards.
        int deathTime = livingEntity.deathTime;
        boolean forcePoseOverride = deathTime > 0;
        boolean forcePoseOverride2 = livingEntity.isAutoSpinAttack();
        if (forcePoseOverride) livingEntity.deathTime = 0;
        if (forcePoseOverride2) ((LivingEntityAccessor) livingEntity).setLivingEntityFlag(4, false);
        if (livingEntity.onClimbable()) {
            Optional<BlockPos> lastClimbablePos = livingEntity.getLastClimbablePos();
            if (lastClimbablePos.isPresent()) {
                Optional<Direction> optionalDirection = livingEntity.level().getBlockState(lastClimbablePos.get()).getOptionalValue(HorizontalDirectionalBlock.FACING);
                if (optionalDirection.isPresent()) {
                    // Turns the body away from the climbed block. A block facing north gives
                    // south, 2D value 0, so 0 degrees; a block facing south gives north, 2 × 90 =
                    // 180.
                    yOffset = (optionalDirection.get().getOpposite().get2DDataValue() * 90);
                }
            }
        }
        super.setupRotations(livingEntity, poseStack, ageInTicks, yOffset, partialTick, scale);
        if (forcePoseOverride) livingEntity.deathTime = deathTime;
        if (forcePoseOverride2) ((LivingEntityAccessor) livingEntity).setLivingEntityFlag(4, true);
    }

    @Override
    public boolean shouldShowName(TEntity livingEntity) {
        // Distances are compared squared. A discrete entity 40 blocks away gives 1600 ≥ 1024 and
        // is hidden.
        double visibilityThreshold = livingEntity.isDiscrete() ? 32.0d : 64.0d;
        if (entityRenderDispatcher.distanceToSqr(livingEntity) >= visibilityThreshold * visibilityThreshold) {
            return false;
        }
        // Within range, a name shows only for the crosshair target that has a custom name, and
        // only while names are enabled.
        return livingEntity == entityRenderDispatcher.crosshairPickEntity && livingEntity.hasCustomName() && Minecraft.renderNames();
    }

    /**
     * Returns the result of the list's add call.
     */
    public final boolean addLayer(BaseItemLayer<T> animGeoLayer) {
        return this.layers.add(animGeoLayer);
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return bufferSource;
    }

    @Override
    public void setBufferSource(MultiBufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }
}
