/*
 * Draws a living entity with a player-shaped model whose pose comes from an animatable wrapper's
 * animation state. renderModel posts the Forge Pre event and snapshots the pose matrix. It then
 * applies sleeping, rotation and subclass transforms and draws a plain pass, the registered layers
 * and a tinted pass, placing the layers by the model's transparency flag. The render override
 * records the model matrix before handing off to LivingRenderHook. The render phase and buffer
 * source are plain mutable fields that the hook interface reads and writes.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;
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
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TEntity is the vanilla entity being drawn; T wraps it and supplies the pose context, texture,
 * tint and model id used by renderModel.
 */
public abstract class AnimatedEntityRenderer<TEntity extends LivingEntity, T extends AnimatableEntity<TEntity>> extends LivingEntityRenderer<TEntity, PlayerModel<TEntity>> implements LivingRenderHook<T> {

    /**
     * addRenderLayer appends with no duplicate check, so a layer added twice is drawn twice, in
     * insertion order.
     */
    protected final List<RenderLayer<T>> layers = new ObjectArrayList<>();

    /**
     * Replaced in renderModel with a copy of the stack's top matrix, taken before any entity
     * transform, on each frame that has a pose context.
     */
    protected Matrix4f savedPoseMatrix = new Matrix4f();

    /**
     * Replaced in render with a new Matrix4f built from the caller's matrix, before the hook
     * pushes further transforms.
     */
    protected Matrix4f savedModelMatrix = new Matrix4f();

    /**
     * Null until setBufferSource is called; getBufferSource returns whatever was last set.
     */
    protected MultiBufferSource bufferSource = null;

    /**
     * renderModel resets this to INITIAL before each model draw; any other phase comes through
     * setRenderPhase.
     */
    private RenderPhase renderPhase = RenderPhases.INITIAL;

    public AnimatedEntityRenderer(EntityRendererProvider.Context context) {
        // Shadow radius 0.5; the PlayerModel is built from the ModelLayers.f_171166_ layer with
        // the boolean flag true.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171166_), true), 0.5F);
    }

    public static int getOverlayCoords(LivingEntity livingEntity, float f) {
        // Packs two overlay values: one from f, and one that is true when f_20916_ or f_20919_ is
        // positive. With the default getOverlayProgress, f is 0.
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(f), OverlayTexture.m_118096_(livingEntity.f_20916_ > 0 || livingEntity.f_20919_ > 0));
    }

    @Override
    @NotNull
    public RenderPhase getRenderPhase() {
        return renderPhase;
    }

    @Override
    public void setRenderPhase(RenderPhase renderPhase) {
        this.renderPhase = renderPhase;
    }

    @Override
    public void render(T t, PoseStack poseStack, float f, MultiBufferSource multiBufferSource, VertexConsumer vertexConsumer, int i, int i2, float r, float g, float b, float a) {
        savedModelMatrix = new Matrix4f(poseStack.m_85850_().m_85861_());
        LivingRenderHook.super.render(t, poseStack, f, multiBufferSource, vertexConsumer, i, i2, r, g, b, a);
    }

    protected void renderModel(T t, @Nullable ResourceLocation resourceLocation, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        // Either context may be null. A null context skips all drawing, but renderPostModel and
        // the Post event still run.
        AnimationState<?> interpolatedPoseContext = usePoseContext() ? t.getInterpolatedPoseContext(f2) : t.getPoseContext(f2);
        // A cancelled Pre returns at once, so renderPostModel and Post never run for this frame.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(t.getLivingEntity(), this, f2, poseStack, multiBufferSource, i))) {
            return;
        }
        LivingEntity entity = t.getLivingEntity();
        if (interpolatedPoseContext != null) {
            // Requires a non-empty settings list whose first element is a RenderSettings;
            // otherwise get or the cast throws.
            RenderSettings settings = (RenderSettings) interpolatedPoseContext.getSettingsList().get(0);
            savedPoseMatrix = new Matrix4f(poseStack.m_85850_().m_85861_());
            setRenderPhase(RenderPhases.INITIAL);
            poseStack.m_85836_();
            // Shift a sleeping entity so the model lies on the bed
            if (entity.m_20089_() == Pose.SLEEPING) {
                Direction bedDirection = entity.m_21259_();
                if (bedDirection != null) {
                    // Offset is the STANDING m_20236_ value minus 0.1, moved against the bed
                    // direction. For example, 1.62 gives 1.52, and a direction with x step 1 and z
                    // step 0 translates by (-1.52, 0, 0).
                    float headOffset = entity.m_20236_(Pose.STANDING) - 0.1f;
                    poseStack.m_85837_((-bedDirection.m_122429_()) * headOffset, 0.0d, (-bedDirection.m_122431_()) * headOffset);
                }
            }
            // Rotation takes ageInTicks and rotationYaw from the animation settings, not from the
            // entity.
            m_7523_((TEntity) entity, poseStack, settings.ageInTicks, settings.rotationYaw, f2);
            setupExtraTransforms((TEntity) entity, poseStack, f2);
            poseStack.m_85837_(0.0d, 0.009999999776482582d, 0.0d);
            VertexColor vertexColor = getVertexColor(t, f2, poseStack, multiBufferSource, null, i);
            RenderType renderType = getRenderType(resourceLocation != null ? resourceLocation : t.getTextureLocation());
            // Tint is used only with the wrapper's own texture; an explicit resourceLocation
            // forces tint 0.
            int tintColor = resourceLocation == null ? t.getTintColor() : 0;
            TextureSource textureSource = t.getTextureSource();
            // Decides whether layers are drawn before or after the tinted pass
            boolean booleanValue = (Boolean) ModelLookup.findModel(t.getModelId())
                    .map(model -> model.getRoot().getProperties().isTransparent())
                    .orElse(false);
            // Drawing needs a non-null f_91074_ with m_20177_ false for it; the m_85849_ below
            // still balances the stack either way.
            if (Minecraft.m_91087_().f_91074_ != null && !entity.m_20177_(Minecraft.m_91087_().f_91074_)) {
                // Vertex colour channels come as 0-255 and are scaled to 0-1, so 128 becomes about
                // 0.502.
                renderPass(textureSource, t, f2, renderType, poseStack, multiBufferSource, null, i, getOverlayCoords(entity, getOverlayProgress((TEntity) entity, f2)), vertexColor.getRed() / 255.0f, vertexColor.getGreen() / 255.0f, vertexColor.getBlue() / 255.0f, vertexColor.getAlpha() / 255.0f);
                // Transparent models get their layers before the tinted pass, others after it. A
                // model id that findModel cannot resolve counts as not transparent, and layers are
                // skipped when m_5833_ is true.
                if (booleanValue && !entity.m_5833_()) {
                    renderLayers(t, f2, poseStack, multiBufferSource, i, interpolatedPoseContext, settings);
                }
                renderTintedPass(textureSource, t, f2, renderType, poseStack, multiBufferSource, tintColor, null, i, getOverlayCoords(entity, getOverlayProgress((TEntity) entity, f2)), vertexColor.getRed() / 255.0f, vertexColor.getGreen() / 255.0f, vertexColor.getBlue() / 255.0f, vertexColor.getAlpha() / 255.0f);
                if (!booleanValue && !entity.m_5833_()) {
                    renderLayers(t, f2, poseStack, multiBufferSource, i, interpolatedPoseContext, settings);
                }
            }
            // Matches the m_85836_ at the start of this block, so the transforms above do not leak
            // to the caller.
            poseStack.m_85849_();
        }
        ((LivingRenderBase) this).renderPostModel(entity, f, f2, poseStack, multiBufferSource, i);
        // Fires whether or not a pose context was found, as long as Pre was not cancelled.
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, this, f2, poseStack, multiBufferSource, i));
    }

    protected void renderLayers(T t, float f, PoseStack poseStack, MultiBufferSource multiBufferSource, int i, AnimationState<?> animationState, RenderSettings renderSettings) {
        Iterator<RenderLayer<T>> it = this.layers.iterator();
        while (it.hasNext()) {
            // Each layer gets the current pose state and model pose, the partial tick, and the
            // settings' age and head angles.
            it.next().renderLayer(poseStack, multiBufferSource, i, t, animationState.getPoseState(), animationState.getModelPose(), f, renderSettings.ageInTicks, renderSettings.headYaw, renderSettings.headPitch);
        }
    }

    protected float getOverlayProgress(TEntity tentity, float f) {
        // Default 0 feeds the first overlay value in getOverlayCoords; subclasses may override it.
        return 0.0f;
    }

    /**
     * Runs after the rotations and before the small upward lift; the default does nothing.
     */
    protected void setupExtraTransforms(TEntity tentity, PoseStack poseStack, float f) {
    }

    @Override
    protected void m_7523_(TEntity tentity, PoseStack poseStack, float f, float f2, float f3) {
        // Death and spin-attack rotations are suppressed while the vanilla rotations are applied
        int deathTime = tentity.f_20919_;
        // Both values are captured first so that the entity gets back its exact death time and
        // flag after the super call.
        boolean autoSpinAttack = tentity.m_21209_();
        if (deathTime > 0) {
            tentity.f_20919_ = 0;
        }
        if (autoSpinAttack) {
            ((LivingEntityAccessor) tentity).setLivingFlag(4, false);
        }
        // Face away from the block being climbed
        if (tentity.m_6147_()) {
            Optional<BlockPos> climbablePos = tentity.m_21227_();
            if (climbablePos.isPresent()) {
                Optional facing = tentity.f_19853_.m_8055_(climbablePos.get()).m_61145_(HorizontalDirectionalBlock.f_54117_);
                if (facing.isPresent()) {
                    // Replaces the incoming yaw only when the block has the facing property. For
                    // example, if the opposite direction's m_122416_ is 2, f2 becomes 180.
                    f2 = ((Direction) facing.get()).m_122424_().m_122416_() * 90;
                }
            }
        }
        super.m_7523_(tentity, poseStack, f, f2, f3);
        // Restores only what was changed above, leaving entities with no death time or flag
        // untouched.
        if (deathTime > 0) {
            tentity.f_20919_ = deathTime;
        }
        if (autoSpinAttack) {
            ((LivingEntityAccessor) tentity).setLivingFlag(4, true);
        }
    }

    @Override
    public boolean m_6512_(TEntity tentity) {
        // Distance limit is 32 when m_20163_ holds, else 64. It is compared squared against
        // m_114471_, so 64 gives 4096.
        double d = tentity.m_20163_() ? 32.0d : 64.0d;
        if (this.f_114476_.m_114471_(tentity) >= d * d) {
            return false;
        }
        // Within range, returns true only for f_114359_ itself, when m_8077_ and
        // Minecraft.m_91404_ both hold.
        return tentity == this.f_114476_.f_114359_ && tentity.m_8077_() && Minecraft.m_91404_();
    }

    public final boolean addRenderLayer(RenderLayer<T> renderLayer) {
        // Returns the list's add result, which is always true for an ObjectArrayList.
        return this.layers.add(renderLayer);
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }

    @Override
    public void setBufferSource(MultiBufferSource multiBufferSource) {
        this.bufferSource = multiBufferSource;
    }
}
