/*
 * Draws an animatable's model in two passes and runs a list of added render layers, either between
 * the passes or after them. renderModel picks an interpolated or current state from the animatable
 * and takes its first layer data entry for age, yaw and head values. It transforms the matrix,
 * computes a light colour and render type, then calls renderPass twice. render keeps a copy of the
 * incoming matrix in lastModelMatrix before handing off to RenderHook's default render, while
 * renderModel keeps its own copy in modelMatrix and resets the render state to INITIAL on each
 * draw. Subclasses register layers through addLayer and can override getHeightOffset and
 * renderExtra.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class LayeredEntityRenderer<TEntity extends class_1309, T extends AnimatableEntity<TEntity>> extends class_922<TEntity, class_591<TEntity>> implements RenderHook<T> {
    /**
     * renderLayers walks this list in insertion order; it is filled only through addLayer.
     */
    protected final List<RenderLayer<T>> layers;
    /**
     * Replaced by a new copy on each renderModel call that has a state, so references taken
     * earlier keep their old value.
     */
    protected Matrix4f modelMatrix;
    protected Matrix4f lastModelMatrix;
    /**
     * Null until setBufferSource is called; it is only stored and returned here.
     */
    protected class_4597 bufferSource;
    private RenderState renderState;

    public LayeredEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27581), true), 0.5f);
        layers = new ObjectArrayList<>();
        modelMatrix = new Matrix4f();
        lastModelMatrix = new Matrix4f();
        bufferSource = null;
        renderState = RenderStage.INITIAL;
    }

    /**
     * Packs a value derived from partialTicks with a flag that is true while field_6235 or
     * field_6213 is above zero. renderModel passes getHeightOffset's result as partialTicks, which
     * is 0.0f unless overridden.
     */
    public static int getPackedLight(class_1309 entityLivingBaseIn, float partialTicks) {
        return class_4608.method_23625(class_4608.method_23210(partialTicks), class_4608.method_23212(entityLivingBaseIn.field_6235 > 0 || entityLivingBaseIn.field_6213 > 0));
    }

    @NotNull
    @Override
    public RenderState getRenderState() {
        return renderState;
    }

    @Override
    public void setRenderState(RenderState renderState) {
        this.renderState = renderState;
    }

    @Override
    public void render(T animatable, class_4587 matrix, float partialTicks, class_4597 bufferSource, class_4588 buffer, int packedLight, int overlay, float red, float green, float blue, float alpha) {
        // The JOML copy constructor snapshots the transform as it was on entry, independent of
        // later changes to the stack.
        lastModelMatrix = new Matrix4f(matrix.method_23760().method_23761());
        RenderHook.super.render(animatable, matrix, partialTicks, bufferSource, buffer, packedLight, overlay, red, green, blue, alpha);
    }

    protected void renderModel(T animatable, @Nullable class_2960 textureLocation, float entityYaw, float partialTicks, class_4587 matrix, class_4597 bufferSource, int packedLight) {
        // A null state skips all drawing, but renderVanilla below still runs.
        EntityContextBase<?> entityContext = isInterpolated() ? animatable.getInterpolatedState(partialTicks) : animatable.getCurrentState(partialTicks);
        TEntity entity = animatable.getEntity();
        if (entityContext != null) {
            // Only the first entry is used, so an empty layer data list would throw here.
            RenderLayerData renderLayerData = entityContext.getLayerDataList().get(0);
            modelMatrix = new Matrix4f(matrix.method_23760().method_23761());
            setRenderState(RenderStage.INITIAL);
            // Paired with method_22909 at the end of this block, so none of the transforms below
            // remain when renderVanilla runs.
            matrix.method_22903();
            if (entity.method_18376() == class_4050.field_18078) {
                class_2350 facing = entity.method_18401();
                if (facing != null) {
                    // Shifts against the facing direction on x and z. With a facing x component of
                    // 1 and a method_18381 value of 0.6, x moves by -(0.6 - 0.1) = -0.5.
                    float offset = entity.method_18381(class_4050.field_18076) - 0.1F;
                    matrix.method_46416(-facing.method_10148() * offset, 0.0F, -facing.method_10165() * offset);
                }
            }
            float floatValue = entity.method_55693();
            // The same factor scales all three axes and is also passed as the last argument to
            // method_4058.
            matrix.method_22905(floatValue, floatValue, floatValue);
            method_4058(entity, matrix, renderLayerData.ageInTicks, renderLayerData.rotationYaw, partialTicks, floatValue);
            renderExtra(entity, matrix, partialTicks);
            // Applied after renderExtra, so it lifts both passes and the layers by 0.01 but not
            // renderExtra's own transforms.
            matrix.method_46416(0.0f, 0.01f, 0.0f);
            LightColor lightColor = computeLightColor(animatable, partialTicks, matrix, bufferSource, null, packedLight);
            class_1921 renderType = resolveRenderType(textureLocation != null ? textureLocation : animatable.getDefaultTexture());
            // The default overlay applies only when no explicit texture was given; otherwise 0 is
            // used.
            int overlayCoord = (textureLocation == null) ? animatable.getDefaultOverlay() : 0;
            RenderTypeSupplier renderTypeSupplier = animatable.getRenderTypeSupplier();
            // This is false when no glow source is found.
            boolean isEntityGlowing = EntityGlowUtil.findGlowSource(animatable.getAnimationState()).map(it -> it.getLayerDataList().getGlowData().isGlowing()).orElse(false);
            // Drawing happens only when a client player exists and method_5756 returns false for
            // it. The matrix push and pop still run either way.
            if (class_310.method_1551().field_1724 != null && !entity.method_5756(class_310.method_1551().field_1724)) {
                // The colour factors are passed as red, green, blue, alpha, in that order.
                renderPass(renderTypeSupplier, animatable, partialTicks, renderType, matrix, bufferSource, null, packedLight, getPackedLight(entity, getHeightOffset(entity, partialTicks)), lightColor.getRed() / 255.0f, lightColor.getGreen() / 255.0f, lightColor.getBlue() / 255.0f, lightColor.getAlpha() / 255.0f);
                // Glowing models draw their layers between the two passes, others after them
                if (isEntityGlowing) {
                    // Layers are skipped in both branches when method_7325 is true.
                    if (!entity.method_7325()) {
                        renderLayers(animatable, partialTicks, matrix, bufferSource, packedLight, entityContext, renderLayerData);
                    }
                }
                // This pass uses the overload that takes overlayCoord. Both passes divide each
                // channel by 255 to get 0..1, so 128 becomes about 0.502.
                renderPass(renderTypeSupplier, animatable, partialTicks, renderType, matrix, bufferSource, overlayCoord, null, packedLight, getPackedLight(entity, getHeightOffset(entity, partialTicks)), lightColor.getRed() / 255.0f, lightColor.getGreen() / 255.0f, lightColor.getBlue() / 255.0f, lightColor.getAlpha() / 255.0f);
                if (!isEntityGlowing) {
                    if (!entity.method_7325()) {
                        renderLayers(animatable, partialTicks, matrix, bufferSource, packedLight, entityContext, renderLayerData);
                    }
                }
            }
            matrix.method_22909();
        }
        ((VanillaRenderAccess)this).renderVanilla(entity, entityYaw, partialTicks, matrix, bufferSource, packedLight);
    }

    protected void renderLayers(T animatable, float partialTicks, class_4587 stack, class_4597 bufferIn, int packedLightIn, EntityContextBase<?> entityContext, RenderLayerData renderLayerData) {
        for (RenderLayer<T> layer : layers) {
            // Limb values come from the state, while age, head yaw and head pitch come from the
            // first layer data entry.
            layer.render(stack, bufferIn, packedLightIn, animatable, entityContext.getLimbSwing(), entityContext.getLimbSwingAmount(), partialTicks, renderLayerData.ageInTicks, renderLayerData.netHeadYaw, renderLayerData.headPitch);
        }
    }

    /**
     * Default of zero. Its result is fed to getPackedLight in place of partialTicks.
     */
    protected float getHeightOffset(TEntity entity, float partialTicks) {
        return 0.0f;
    }

    /**
     * Empty hook, called after method_4058 and before the 0.01 lift.
     */
    protected void renderExtra(TEntity entity, class_4587 matrix, float partialTicks) {
    }

    @Override
    protected void method_4058(TEntity entity, class_4587 matrixStack, float ageInTicks, float rotationYaw, float partialTicks, float scale) {
        // field_6213 and the method_6123 flag are saved here, cleared for the super call and then
        // restored. The restore has to follow super so that the entity keeps its real values
        // afterwards.
        int from0 = entity.field_6213;
        boolean using = entity.method_6123();

        // Temporarily clear the death time and flag 4 so the vanilla transforms skip them
        if (from0 > 0) {
            entity.field_6213 = 0;
        }
        if (using) {
            ((LivingEntityAccessor)entity).setLivingFlag(4, false);
        }
        if (entity.method_6101()) {
            Optional<class_2338> bedPos = entity.method_24832();
            if (bedPos.isPresent()) {
                // Reads the class_2383.field_11177 property from the block state at the bed
                // position. When it is present, yaw becomes method_10153().method_10161() * 90, so
                // an index of 2 gives 180.
                Optional<class_2350> value = entity.method_37908().method_8320(bedPos.get()).method_28500(class_2383.field_11177);
                if (value.isPresent()) {
                    rotationYaw = value.get().method_10153().method_10161() * 90;
                }
            }
        }
        super.method_4058(entity, matrixStack, ageInTicks, rotationYaw, partialTicks, scale);

        if (from0 > 0) {
            entity.field_6213 = from0;
        }
        if (using) {
            ((LivingEntityAccessor)entity).setLivingFlag(4, true);
        }
    }

    @Override
    public boolean method_3921(TEntity livingBaseIn) {
        // The distance is compared squared, so 64 is checked against 4096 and 32 against 1024.
        double renderDistance = livingBaseIn.method_21751() ? 32.0D : 64.0D;
        if (field_4676.method_23168(livingBaseIn) >= renderDistance * renderDistance) {
            return false;
        }
        // Inside that range, the result is true only for field_4676.field_4678 when both
        // method_16914 and class_310.method_1498 hold.
        return livingBaseIn == field_4676.field_4678 && livingBaseIn.method_16914() && class_310.method_1498();
    }

    public final boolean addLayer(RenderLayer<T> renderLayer) {
        // Returns List.add's result; adding the same layer twice makes it render twice.
        return layers.add(renderLayer);
    }

    @Override
    public class_4597 getBufferSource() {
        return bufferSource;
    }

    @Override
    public void setBufferSource(class_4597 bufferSource) {
        this.bufferSource = bufferSource;
    }

    protected float method_55831(class_1297 entity) {
        // Entities that are not class_1309 throw ClassCastException at this cast.
        return super.method_55832((class_1309) entity);
    }
}
