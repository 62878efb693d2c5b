/*
 * Draws a living entity from a swappable animation source. renderModel picks a first- or
 * third-person context, applies the sleeping offset and base transforms, draws the model in two
 * passes with the registered layers placed between or after them, then always ends with the
 * renderBase call. The layer list, captured matrices, phase and buffer source are mutable state
 * shared with the RenderLayerSource interface and with subclasses through the offset and extras
 * hooks.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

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

public abstract class AbstractLayeredRenderer<TEntity extends class_1309, T extends AnimationSource<TEntity>> extends class_922<TEntity, class_591<TEntity>>
        implements RenderLayerSource<T> {

    /**
     * Drawn in insertion order on every renderLayers call; addLayer appends and accepts the same
     * layer more than once.
     */
    protected final List<RenderLayer<T>> layers = new ObjectArrayList();

    /**
     * Replaced rather than mutated on each renderModel call that has a context, so a reference
     * read earlier keeps the older matrix.
     */
    protected Matrix4f modelViewMatrix = new Matrix4f();

    protected Matrix4f poseMatrix = new Matrix4f();

    protected class_4597 bufferSource = null;

    /**
     * Reset to INITIAL at the start of each renderModel call that has a context, so a phase left
     * over from a previous call doesn't carry into the new passes.
     */
    private RenderPhase renderPhase = PhaseState.INITIAL;

    public AbstractLayeredRenderer(class_5617.class_5618 context) {
        super(context, new class_591(context.method_32167(class_5602.field_27581), true), 0.5F);
    }

    /**
     * The second overlay coordinate comes from a flag that is true when field_6235 or field_6213
     * is above zero, e.g. 0 and 5 give true, 0 and 0 give false. renderModel passes
     * getLayerOffset's result as partialTicks, which is 0 by default.
     */
    public static int getPackedOverlay(class_1309 entity, float partialTicks) {
        return class_4608.method_23625(class_4608.method_23210(partialTicks), class_4608.method_23212((entity.field_6235 > 0) || (entity.field_6213 > 0)));
    }

    @Override
    @NotNull
    public RenderPhase getRenderPhase() {
        return this.renderPhase;
    }

    @Override
    public void setRenderPhase(RenderPhase phase) {
        this.renderPhase = phase;
    }

    @Override
    public void render(T animatable, class_4587 poseStack, float partialTick, class_4597 bufferSource, class_4588 vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The JOML copy constructor takes a snapshot of the current top matrix, so later changes
        // to poseStack leave poseMatrix as it was on entry.
        this.poseMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        RenderLayerSource.super.render(animatable, poseStack, partialTick, bufferSource, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    protected void renderModel(T animatable, @Nullable class_2960 texture, float animProgress, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // With a null context nothing is drawn here, but the renderBase call at the end still
        // runs.
        RenderContext<?> context = isFirstPerson() ? animatable.getFirstPersonContext(partialTick) : animatable.getThirdPersonContext(partialTick);
        class_1309 animSource = animatable.getEntity();
        if (context != null) {
            // Precondition: the option list is non-empty and its first entry is a RenderOptions;
            // only that entry is read.
            RenderOptions options = (RenderOptions) context.getOptions().get(0);
            this.modelViewMatrix = new Matrix4f(poseStack.method_23760().method_23761());
            setRenderPhase(PhaseState.INITIAL);
            // Paired with the call that closes this block, so the sleeping offset, base transforms
            // and nudge below don't reach renderBase.
            poseStack.method_22903();
            if (animSource.method_18376() == class_4050.field_18078) {
                class_2350 sleepDirection = animSource.method_18401();
                if (sleepDirection != null) {
                    // Example: with direction components 1 and 0 and a returned height of 0.3, the
                    // translation is (-0.2, 0, 0).
                    float bedEyeHeight = animSource.method_18381(class_4050.field_18076) - 0.1F;
                    poseStack.method_46416(-sleepDirection.method_10148() * bedEyeHeight, 0.0F, -sleepDirection.method_10165() * bedEyeHeight);
                }
            }
            // Runs the override below before the subclass hook, so renderLayerExtras builds on the
            // base transforms already applied.
            method_4058((TEntity) animSource, poseStack, options.renderArms, options.bodyYaw, partialTick);
            renderLayerExtras((TEntity) animSource, poseStack, partialTick);
            poseStack.method_46416(0.0F, 0.01F, 0.0F);
            ColorTint colorTint = computeTint(animatable, partialTick, poseStack, bufferSource, null, packedLight);
            // An explicit texture wins over the animatable's own and also forces playerId to 0.
            class_1921 renderType = getRenderType(texture != null ? texture : animatable.getTexture());
            int playerId = texture == null ? animatable.getOverlay() : 0;
            ModelRenderType modelRenderType = animatable.getRenderType();
            // False when the model id has no registry entry, which moves the layers after both
            // passes.
            boolean focused = (Boolean) ModelRegistry.find(animatable.getModelId()).map(ctx -> ctx.getOptions().getPose().isVisible()).orElse(false);
            // Neither pass nor any layer is drawn when there is no client player or when
            // method_5756 returns true for it.
            if (class_310.method_1551().field_1724 != null && !animSource.method_5756(class_310.method_1551().field_1724)) {
                // Tint channels are scaled from 0–255 to 0–1, e.g. 255 gives 1.0 and 51 gives 0.2.
                renderWithType(modelRenderType, animatable, partialTick, renderType, poseStack, bufferSource, null, packedLight, getPackedOverlay(animSource, getLayerOffset((TEntity) animSource, partialTick)), colorTint.getRed() / 255.0F, colorTint.getGreen() / 255.0F, colorTint.getBlue() / 255.0F, colorTint.getAlpha() / 255.0F);
                // The flag decides whether layers are drawn between the two model passes or after both
                if (focused && !animSource.method_7325()) {
                    renderLayers(animatable, partialTick, poseStack, bufferSource, packedLight, context, options);
                }
                renderWithType(modelRenderType, animatable, partialTick, renderType, poseStack, bufferSource, playerId, null, packedLight, getPackedOverlay(animSource, getLayerOffset((TEntity) animSource, partialTick)), colorTint.getRed() / 255.0F, colorTint.getGreen() / 255.0F, colorTint.getBlue() / 255.0F, colorTint.getAlpha() / 255.0F);
                // With the check above, layers are drawn once when method_7325 is false and not at
                // all when it is true.
                if (!focused && !animSource.method_7325()) {
                    renderLayers(animatable, partialTick, poseStack, bufferSource, packedLight, context, options);
                }
            }
            poseStack.method_22909();
        }
        ((EntityRenderInvoker) this).renderBase(animSource, animProgress, partialTick, poseStack, bufferSource, packedLight);
    }

    protected void renderLayers(T animatable, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, RenderContext<?> context, RenderOptions options) {
        for (RenderLayer<T> layer : this.layers) {
            layer.render(poseStack, bufferSource, packedLight, animatable, context.getModel(), context.getTexture(), partialTick, options.renderArms, options.renderBody, options.renderHead);
        }
    }

    /**
     * Hook whose result becomes getPackedOverlay's partialTicks for both passes.
     */
    protected float getLayerOffset(TEntity player, float partialTick) {
        return 0.0F;
    }

    /**
     * Empty hook run after the base transforms and before the 0.01 nudge.
     */
    protected void renderLayerExtras(TEntity entity, class_4587 poseStack, float partialTick) {
    }

    @Override
    protected void method_4058(TEntity animatable, class_4587 poseStack, float partialTick, float headYaw, float checkYaw) {
        // Temporarily clear the death timer and the living flag so the base rotations ignore them
        int strength = animatable.field_6213;
        boolean isUsingItem = animatable.method_6123();
        if (strength > 0) {
            animatable.field_6213 = 0;
        }
        if (isUsingItem) {
            ((LivingEntityAccessor) animatable).setLivingFlag(4, false);
        }
        // On a bed with the class_2383.field_11177 property, headYaw becomes the opposite
        // direction's integer times 90, e.g. 2 gives 180; a missing position or property keeps the
        // caller's value.
        if (animatable.method_6101()) {
            Optional<class_2338> bedPos = animatable.method_24832();
            if (bedPos.isPresent()) {
                Optional<class_2350> direction = animatable.method_37908().method_8320(bedPos.get()).method_28500(class_2383.field_11177);
                if (direction.isPresent()) {
                    headYaw = direction.get().method_10153().method_10161() * 90;
                }
            }
        }
        super.method_4058(animatable, poseStack, partialTick, headYaw, checkYaw);
        if (strength > 0) {
            animatable.field_6213 = strength;
        }
        if (isUsingItem) {
            ((LivingEntityAccessor) animatable).setLivingFlag(4, true);
        }
    }

    @Override
    public boolean method_3921(TEntity entity) {
        // The limit is compared squared: 32 gives 1024, 64 gives 4096. All four conditions must
        // hold, including that the entity is the dispatcher's field_4678.
        double extraDistance = entity.method_21751() ? 32.0 : 64.0;
        return this.field_4676.method_23168(entity) < (extraDistance * extraDistance) && entity == this.field_4676.field_4678 && entity.method_16914() && class_310.method_1498();
    }

    public final boolean addLayer(RenderLayer<T> layer) {
        return this.layers.add(layer);
    }

    @Override
    public class_4597 getBufferSource() {
        return this.bufferSource;
    }

    @Override
    public void setBufferSource(class_4597 source) {
        this.bufferSource = source;
    }
}
