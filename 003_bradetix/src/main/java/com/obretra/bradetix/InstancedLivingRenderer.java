/*
 * Renders a living entity from an animated instance. render records the world matrix and hands off
 * to the InstanceRenderer render. renderInstance posts the Forge Pre event, where cancelling stops
 * everything. It then poses the stack from the first bone, picks texture and light, draws the
 * model in two passes with the registered layers, and finishes with renderLiving and the Post
 * event. Subclasses hook in through preRender and getDepthOffset. renderState, renderBuffer and
 * both matrices are mutable fields shared across calls.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;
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

public abstract class InstancedLivingRenderer<TEntity extends LivingEntity, TInstance extends EntityInstance<?, ?>> extends LivingRenderer<TEntity, PlayerModel<TEntity>> implements InstanceRenderer<TInstance> {
    /**
     * Layers run in the order they were added, once per frame, and are skipped when the
     * func_175149_v check is true.
     */
    protected final List<RenderLayer<TInstance>> layers = new ObjectArrayList<>();
    /**
     * Overwritten on every animated renderInstance with a value derived from the pose stack's
     * current matrix.
     */
    protected Matrix4f renderMatrix = new Matrix4f();
    /**
     * Refreshed in render from the pose stack's matrix at entry, before the shared render runs.
     */
    protected Matrix4f worldMatrix = new Matrix4f();
    protected IRenderTypeBuffer renderBuffer = null;
    /**
     * Starts at INITIAL and is reset to INITIAL at the start of each animated draw.
     */
    private RenderState renderState = RenderPhase.INITIAL;

    public InstancedLivingRenderer(EntityRendererManager entityRendererManager) {
        super(entityRendererManager, new PlayerModel<>(0.0f, true), 0.5f);
    }

    public static int getOverlay(LivingEntity livingEntity, float f2) {
        // The packed overlay combines the f2-based value with a flag that is true when
        // field_70737_aN or field_70725_aQ is above zero.
        return OverlayTexture.func_229201_a_(OverlayTexture.func_229199_a_(f2), OverlayTexture.func_229202_a_(livingEntity.field_70737_aN > 0 || livingEntity.field_70725_aQ > 0));
    }

    @Override
    @Nonnull
    public RenderState getRenderState() {
        return this.renderState;
    }

    @Override
    public void setRenderState(RenderState renderState) {
        this.renderState = renderState;
    }

    @Override
    public void render(TInstance tInstance, MatrixStack poseStack, float f2, IRenderTypeBuffer iRenderTypeBuffer, IVertexBuilder vertexBuilder, int i2, int i3, float f3, float f4, float f5, float f6) {
        // Taken before delegating, so the value reflects the stack as the caller passed it in.
        this.worldMatrix = new Matrix4f(poseStack.func_227866_c_().func_227870_a_());
        InstanceRenderer.super.render(tInstance, poseStack, f2, iRenderTypeBuffer, vertexBuilder, i2, i3, f3, f4, f5, f6);
    }

    protected void renderInstance(TInstance tInstance, @Nullable ResourceLocation resourceLocation, float f2, float f3, MatrixStack poseStack, IRenderTypeBuffer iRenderTypeBuffer, int i2) {
        // The live or default state is chosen by isAnimated. A null state skips all drawing, but
        // renderLiving and the Post event still run.
        AnimationState<?> animationState = isAnimated() ? tInstance.getAnimationState(f3) : tInstance.getDefaultAnimationState(f3);
        // A true result means a listener cancelled the event, so neither the model, renderLiving
        // nor the Post event runs.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(tInstance.getAnimatable().getEntity(), this, f3, poseStack, iRenderTypeBuffer, i2))) {
            return;
        }
        LivingEntity entity = tInstance.getAnimatable().getEntity();
        if (animationState != null) {
            // Assumes the state has at least one bone and that bone 0 is a RenderBone. It supplies
            // ageInTicks, yaw and head angles in place of the entity's own values.
            RenderBone renderBone = (RenderBone) animationState.getBones().get(0);
            this.renderMatrix = poseStack.func_227866_c_().func_227870_a_().func_226601_d_();
            setRenderState(RenderPhase.INITIAL);
            poseStack.func_227860_a_();
            // A sleeping entity is shifted opposite its direction by its standing-pose
            // func_213307_e value minus 0.1. For an x step of 1 and a value of 1.7, that is -1.6
            // on x.
            if (entity.func_213283_Z() == Pose.SLEEPING) {
                Direction direction = entity.func_213376_dz();
                if (direction != null) {
                    float f4 = entity.func_213307_e(Pose.STANDING) - 0.1f;
                    poseStack.func_227861_a_((-direction.func_82601_c()) * f4, 0.0d, (-direction.func_82599_e()) * f4);
                }
            }
            // Rotations come from the bone's ageInTicks and rotationYaw, and preRender then runs
            // on the rotated stack.
            func_225621_a_((TEntity) entity, poseStack, renderBone.ageInTicks, renderBone.rotationYaw, f3);
            preRender((TEntity) entity, poseStack, f3);
            // A small lift of about 0.01, which is the float 0.01 widened to double.
            poseStack.func_227861_a_(0.0d, 0.009999999776482582d, 0.0d);
            ColorData computeColor = computeColor(tInstance, f3, poseStack, iRenderTypeBuffer, null, i2);
            // Texture priority is the explicit resourceLocation, then the instance's custom
            // texture, then DEFAULT. customLight is nonzero only when the custom texture won by
            // fallback.
            RenderType renderType = getRenderType(resourceLocation != null ? resourceLocation : tInstance.hasCustomTexture() ? tInstance.getCustomTexture() : DefaultTextures.DEFAULT);
            int customLight = (resourceLocation == null && tInstance.hasCustomTexture()) ? tInstance.getCustomLight() : 0;
            ModelBuilder builder = tInstance.getRenderData().getBuilder();
            // Defaults to false when the model id has no registry entry.
            boolean booleanValue = ModelRegistry.get(tInstance.getModelId()).map(modelData -> Boolean.valueOf(modelData.getEntry().getParameters().isShowLayers())).orElse(false).booleanValue();
            // Nothing is drawn without field_71439_g or when the func_98034_c check is true. The
            // closing stack call still runs, keeping the stack balanced.
            if (Minecraft.func_71410_x().field_71439_g != null) {
                if (!entity.func_98034_c(Minecraft.func_71410_x().field_71439_g)) {
                    // The first pass uses no custom light. Layers follow it only when showLayers
                    // is set.
                    renderModel(builder, tInstance, f3, renderType, poseStack, iRenderTypeBuffer, null, i2, getOverlay(entity, getDepthOffset((TEntity) entity, f3)), computeColor.getRed() / 255.0f, computeColor.getGreen() / 255.0f, computeColor.getBlue() / 255.0f, computeColor.getAlpha() / 255.0f);
                    if (booleanValue && !entity.func_175149_v()) {
                        Iterator<RenderLayer<TInstance>> it = this.layers.iterator();
                        while (it.hasNext()) {
                            it.next().render(poseStack, iRenderTypeBuffer, i2, tInstance, animationState.getLimbSwing(), animationState.getLimbSwingAmount(), f3, renderBone.ageInTicks, renderBone.headYaw, renderBone.headPitch);
                        }
                    }
                    // The second pass adds customLight. Layers follow it when showLayers is off,
                    // so layers draw once either way.
                    renderModel(builder, tInstance, f3, renderType, poseStack, iRenderTypeBuffer, customLight, null, i2, getOverlay(entity, getDepthOffset((TEntity) entity, f3)), computeColor.getRed() / 255.0f, computeColor.getGreen() / 255.0f, computeColor.getBlue() / 255.0f, computeColor.getAlpha() / 255.0f);
                    if (!booleanValue && !entity.func_175149_v()) {
                        Iterator<RenderLayer<TInstance>> it2 = this.layers.iterator();
                        while (it2.hasNext()) {
                            it2.next().render(poseStack, iRenderTypeBuffer, i2, tInstance, animationState.getLimbSwing(), animationState.getLimbSwingAmount(), f3, renderBone.ageInTicks, renderBone.headYaw, renderBone.headPitch);
                        }
                    }
                }
            }
            poseStack.func_227865_b_();
        }
        ((LivingRenderMixin) this).renderLiving(entity, f2, f3, poseStack, iRenderTypeBuffer, i2);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, this, f3, poseStack, iRenderTypeBuffer, i2));
    }

    /**
     * The default 0 feeds getOverlay. Subclasses override it to change the overlay input.
     */
    protected float getDepthOffset(TEntity tEntity, float f2) {
        return 0.0f;
    }

    /**
     * Runs after the rotations and before the 0.01 lift and drawing.
     */
    protected void preRender(TEntity tEntity, MatrixStack poseStack, float f2) {
    }

    @Override
    protected void func_225621_a_(TEntity tEntity, MatrixStack poseStack, float f2, float f3, float f4) {
        // Death time and the spin flag are cleared for the vanilla rotation and restored afterwards
        int i2 = tEntity.field_70725_aQ;
        boolean func_204805_cN = tEntity.func_204805_cN();
        if (i2 > 0) {
            tEntity.field_70725_aQ = 0;
        }
        if (func_204805_cN) {
            ((LivingEntityAccessor) tEntity).setLivingFlag(4, false);
        }
        // When func_70617_f_ holds and the block at func_233644_dn_ has the HorizontalFaceBlock
        // property, yaw is taken from the opposite direction. For example, horizontal index 2
        // gives 180 degrees.
        if (tEntity.func_70617_f_()) {
            Optional<BlockPos> func_233644_dn_ = tEntity.func_233644_dn_();
            if (func_233644_dn_.isPresent()) {
                Optional func_235903_d_ = tEntity.field_70170_p.func_180495_p(func_233644_dn_.get()).func_235903_d_(HorizontalFaceBlock.field_185512_D);
                if (func_235903_d_.isPresent()) {
                    f3 = ((Direction) func_235903_d_.get()).func_176734_d().func_176736_b() * 90;
                }
            }
        }
        // Only values that were set beforehand are restored, so the entity leaves this call as it
        // entered.
        super.func_225621_a_(tEntity, poseStack, f2, f3, f4);
        if (i2 > 0) {
            tEntity.field_70725_aQ = i2;
        }
        if (func_204805_cN) {
            ((LivingEntityAccessor) tEntity).setLivingFlag(4, true);
        }
    }

    @Override
    public boolean func_177070_b(TEntity tEntity) {
        // The range is 32 when func_226273_bm_ holds, else 64. It is compared against the square,
        // for example 4096, so no square root is needed.
        double d2 = tEntity.func_226273_bm_() ? 32.0d : 64.0d;
        if (this.field_76990_c.func_229099_b_(tEntity) >= d2 * d2) {
            return false;
        }
        // A name is shown only for the manager's field_147941_i entity, when func_145818_k_ holds
        // and Minecraft.func_71382_s is true.
        return tEntity == this.field_76990_c.field_147941_i && tEntity.func_145818_k_() && Minecraft.func_71382_s();
    }

    public final boolean addLayer(RenderLayer<TInstance> renderLayer) {
        // Duplicates are kept, and each copy renders separately.
        return this.layers.add(renderLayer);
    }

    @Override
    public IRenderTypeBuffer getRenderBuffer() {
        // Null until setRenderBuffer is called.
        return this.renderBuffer;
    }

    @Override
    public void setRenderBuffer(IRenderTypeBuffer iRenderTypeBuffer) {
        this.renderBuffer = iRenderTypeBuffer;
    }
}
