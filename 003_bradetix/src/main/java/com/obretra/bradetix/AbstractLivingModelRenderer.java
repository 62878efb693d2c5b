/*
 * Renders a living entity through a bone-animated player model, driven by an EntityAnimator
 * wrapper instead of the vanilla model pose. renderModel advances or forces the animation, posts
 * the Forge Pre event (which can cancel everything) and applies sleeping, rotation and pre-render
 * transforms inside one pushed matrix. It then draws the model in two passes with the registered
 * layers between or after them, pops the matrix, runs the entity render hook and posts the Post
 * event. Two matrix snapshots, the render buffer and a render-phase label are kept as mutable
 * fields for other code to read during a frame.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.HorizontalFaceBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractLivingModelRenderer<TEntity extends LivingEntity, T extends EntityAnimator<TEntity>>
        extends LivingRenderer<TEntity, PlayerModel<TEntity>> implements LivingModelRenderer<T> {

    /**
     * Filled only through addLayer and drawn in insertion order by renderLayers; duplicates are
     * kept and drawn twice.
     */
    protected final List<RenderLayer<T>> layers;
    /**
     * Replaced with a fresh copy of the stack's top matrix at the start of each animated render,
     * so a reference taken earlier keeps the old values.
     */
    protected Matrix4f modelViewMatrix;
    /**
     * Captured in render before delegating, and copied rather than aliased, so later pushes on the
     * stack do not change it.
     */
    protected Matrix4f renderMatrix;
    protected IRenderTypeBuffer renderBuffer;
    /**
     * Reset to INITIAL before each animated pass; other code may move it through phases via
     * setRenderState.
     */
    private Labeled renderState;

    public AbstractLivingModelRenderer(EntityRendererManager renderManager) {
        // A player model with no size inflation backs the vanilla renderer; 0.5 is the shadow
        // radius passed to LivingRenderer.
        super(renderManager, new PlayerModel<>(0.0f, true), 0.5f);
        this.layers = new ObjectArrayList();
        this.modelViewMatrix = new Matrix4f();
        this.renderMatrix = new Matrix4f();
        this.renderBuffer = null;
        this.renderState = RenderPhase.INITIAL;
    }

    /**
     * Packs the overlay U from pticks and the overlay V from whether the hurt timer or the death
     * timer is positive, so a damaged or dying entity gets the red tint row.
     */
    public static int getOverlayCoords(LivingEntity entity, float pticks) {
        return OverlayTexture.func_229201_a_(OverlayTexture.func_229199_a_(pticks), OverlayTexture.func_229202_a_(entity.field_70737_aN > 0 || entity.field_70725_aQ > 0));
    }

    @Override
    @Nonnull
    public Labeled getRenderState() {
        return this.renderState;
    }

    @Override
    public void setRenderState(Labeled state) {
        this.renderState = state;
    }

    @Override
    public void render(T entity, MatrixStack matrixStack, float pticks, IRenderTypeBuffer buffers, IVertexBuilder buffer, int light, int overlay, float r, float g, float b, float a) {
        // The snapshot must be taken here, before the default render runs, because that code may
        // push further transforms.
        this.renderMatrix = new Matrix4f(matrixStack.func_227866_c_().func_227870_a_());
        LivingModelRenderer.super.render(entity, matrixStack, pticks, buffers, buffer, light, overlay, r, g, b, a);
    }

    protected void renderModel(T entity, @Nullable ResourceLocation texResLoc, float limbSwing, float limbSwingAmount, MatrixStack matrixStack, IRenderTypeBuffer buffers, int light) {
        HandlerContext<?> animatorState;
        // Animation is advanced only when enabled; otherwise it is forced, so a state can still
        // come back for drawing.
        if (isAnimationEnabled())
            animatorState = entity.updateAnimation(limbSwingAmount);
        else
            animatorState = entity.forceAnimation(limbSwingAmount);
        // A cancelled Pre event returns before any drawing and before the Post event, though the
        // animation was already updated.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(entity.getEntity(), this, limbSwingAmount, matrixStack, buffers, light)))
            return;
        LivingEntity livingEntity = entity.getEntity();
        // With no animator state, no model is drawn, yet renderEntity and the Post event still
        // run.
        if (animatorState != null) {
            // Only the first part is read as the root; its yaw, body yaw, pitch and roll feed the
            // rotation setup and the layers, so the part list must be non-empty.
            RenderPart rp = (RenderPart) animatorState.getParts().get(0);
            this.modelViewMatrix = new Matrix4f(matrixStack.func_227866_c_().func_227870_a_());
            this.setRenderState(RenderPhase.INITIAL);
            // Every transform below stays inside this push and is removed by the matching pop
            // after the passes.
            matrixStack.func_227860_a_();
            if (livingEntity.func_213283_Z() == Pose.SLEEPING) {
                Direction direction = livingEntity.func_213376_dz();
                if (direction != null) {
                    // Example: with a bed direction x offset of 1, z offset of 0 and a standing
                    // eye height of 1.62, the model shifts by -1.52 along x and 0 along z.
                    float eyeHeight = livingEntity.func_213307_e(Pose.STANDING) - 0.1f;
                    matrixStack.func_227861_a_(-direction.func_82601_c() * eyeHeight, 0.0, -direction.func_82599_e() * eyeHeight);
                }
            }
            this.func_225621_a_((TEntity) livingEntity, matrixStack, rp.yaw, rp.bodyYaw, limbSwingAmount);
            this.preRender((TEntity) livingEntity, matrixStack, limbSwingAmount);
            // Lifts the model by 0.01 blocks after the rotation and pre-render transforms.
            matrixStack.func_227861_a_(0.0, (double) 0.01f, 0.0);
            ColorRgba color = this.renderColor(entity, limbSwingAmount, matrixStack, buffers, null, light);
            RenderType renderType = this.getRenderType(texResLoc != null ? texResLoc : entity.getTexture());
            // Bone limit is 0 when an explicit texture is given or the model is not loaded, and
            // the entity's own maximum otherwise.
            int maxBones = texResLoc == null && entity.isLoaded() ? entity.getMaxBones() : 0;
            ModelState config = entity.getCachedState();
            // False when the model name is unknown to ModelManager; it decides whether layers are
            // drawn between the two passes or after both.
            boolean pose = ModelManager.getModelInfo(entity.getModelName()).map(OptionItem -> OptionItem.getConfig().getOptions().isShowExtra()).orElse(false);
            Minecraft minecraft = Minecraft.func_71410_x();
            // Both passes are skipped when there is no client player or when the entity reports
            // itself invisible to that player.
            if (minecraft.field_71439_g != null && !livingEntity.func_98034_c(minecraft.field_71439_g)) {
                // Colour channels go from 0..255 to 0..1; for example 255 becomes 1.0 and 128
                // about 0.502.
                this.renderPass(config, entity, limbSwingAmount, renderType, matrixStack, buffers, null, light, getOverlayCoords(livingEntity, this.getBobOffset((TEntity) livingEntity, limbSwingAmount)), color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f);
                // Layers are drawn once at most: here when the extra option is set, otherwise
                // after the second pass, and never for spectators.
                if (pose && !(livingEntity.func_175149_v())) {
                    this.renderLayers(entity, limbSwingAmount, matrixStack, buffers, light, animatorState, rp);
                }
                this.renderPass(config, entity, limbSwingAmount, renderType, matrixStack, buffers, maxBones, null, light, getOverlayCoords(livingEntity, this.getBobOffset((TEntity) livingEntity, limbSwingAmount)), color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f);
                if (!pose && !(livingEntity.func_175149_v())) {
                    this.renderLayers(entity, limbSwingAmount, matrixStack, buffers, light, animatorState, rp);
                }
            }
            matrixStack.func_227865_b_();
        }
        ((EntityRenderInvoker) this).renderEntity(livingEntity, limbSwing, limbSwingAmount, matrixStack, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(livingEntity, this, limbSwingAmount, matrixStack, buffers, light));
    }

    protected void renderLayers(T rendermodel, float pticks, MatrixStack matrixstack, IRenderTypeBuffer buffer, int light, HandlerContext<?> ctx, RenderPart rootPart) {
        for (RenderLayer<T> layer : this.layers) {
            layer.render(matrixstack, buffer, light, rendermodel, ctx.getPrimary(), ctx.getSecondary(), pticks, rootPart.yaw, rootPart.pitch, rootPart.roll);
        }
    }

    /**
     * Returns 0 here; subclasses may override it, and its result is the value passed as pticks to
     * getOverlayCoords.
     */
    protected float getBobOffset(TEntity entitylivingbaseIn, float partialTicks) {
        return 0.0f;
    }

    protected void preRender(TEntity livingEntity, MatrixStack poseStack, float partialTickTime) {
    }

    @Override
    protected void func_225621_a_(TEntity entityLiving, MatrixStack matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
        // The death timer and flag 4 are cleared only for the base rotation call and restored
        // afterwards, so the base code never sees them while entity state stays unchanged for
        // later readers.
        int i = entityLiving.field_70725_aQ;
        boolean flag = entityLiving.func_204805_cN();
        if (i > 0) {
            entityLiving.field_70725_aQ = 0;
        }
        if (flag) {
            ((LivingEntityAccessor) entityLiving).setFlag(4, false);
        }
        // When the block at the reported position has a horizontal facing, yaw becomes the
        // opposite side's horizontal index times 90, e.g. index 2 gives 180 degrees.
        if (entityLiving.func_70617_f_()) {
            Optional<BlockPos> pos = entityLiving.func_233644_dn_();
            if (pos.isPresent()) {
                Optional<Direction> facing = entityLiving.field_70170_p.func_180495_p(pos.get()).func_235903_d_(HorizontalFaceBlock.field_185512_D);
                if (facing.isPresent()) {
                    rotationYaw = facing.get().func_176734_d().func_176736_b() * 90;
                }
            }
        }
        super.func_225621_a_(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
        if (i > 0) {
            entityLiving.field_70725_aQ = i;
        }
        if (flag) {
            ((LivingEntityAccessor) entityLiving).setFlag(4, true);
        }
    }

    @Override
    public boolean func_177070_b(TEntity livingEntityIn) {
        double cameraDistanceSq;
        // The threshold is squared before comparing, giving 1024 when the first check is true and
        // 4096 otherwise.
        if (livingEntityIn.func_226273_bm_()) {
            cameraDistanceSq = 32.0;
        } else {
            cameraDistanceSq = 64.0;
        }
        if (this.field_76990_c.func_229099_b_(livingEntityIn) >= cameraDistanceSq * cameraDistanceSq) {
            return false;
        }
        // Past the distance check, a name is allowed only for the entity the manager currently
        // points at, when it has a custom name and the GUI check passes.
        return livingEntityIn == this.field_76990_c.field_147941_i && livingEntityIn.func_145818_k_() && Minecraft.func_71382_s();
    }

    /**
     * Returns the list's add result; there is no duplicate check.
     */
    public final boolean addLayer(RenderLayer<T> layerRenderer) {
        return this.layers.add(layerRenderer);
    }

    @Override
    public IRenderTypeBuffer getRenderBuffer() {
        return this.renderBuffer;
    }

    @Override
    public void setRenderBuffer(IRenderTypeBuffer buffer) {
        this.renderBuffer = buffer;
    }
}
