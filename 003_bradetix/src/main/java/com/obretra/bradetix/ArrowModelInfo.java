/*
 * Describes an arrow as an animated model whose look comes from the ModelManager entry for the
 * current skin name, starting at "default". Construction turns animation on unless ArrowRenderMode
 * is NONE, then registers a main part and eight parallel parts. Model, texture and part lookups
 * all go through the ARROW entry of that skin, falling back to null, the missing-texture sprite or
 * false when the skin is unknown.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.texture.MissingTextureSprite;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.util.ResourceLocation;

public class ArrowModelInfo extends EntityAnimator<AbstractArrowEntity> {

    private String skinName;

    public ArrowModelInfo(AbstractArrowEntity entity) {
        super(entity, true);
        this.skinName = "default";
        // The mode is read once here, so a later change of ArrowRenderMode does not toggle this
        // instance; getSnapshot reads it on every call.
        this.getAnimationDispatcher().setEnabled(ArrowRenderMode.mode != ArrowRenderMode.Mode.NONE);
        this.initModelParts();
    }

    public void initModelParts() {
        this.addPart(new PartBuilder(this, "arrow.main", 0.1f, new MainPartTransform()));
        // Registers parts arrow.parallel_0 to arrow.parallel_7, labelled parallel0 to parallel7,
        // each with 0.0 where the main part has 0.1.
        for (int i = 0; i < 8; ++i) {
            String partName = "arrow.parallel_" + i;
            String partLabel = String.format("parallel%d", i);
            this.addPart(new PartBuilder(this, partName, 0.0f, new ParallelPartTransform(partLabel), true));
        }
    }

    /**
     * Only the name is stored; model, texture and parts are looked up again on each call, so a new
     * skin takes effect at once.
     */
    protected void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    @Override
    public ModelTransform getModel() {
        return ModelManager.getModelInfo(this.skinName)
                .map(OptionItem -> ((PartOverride) OptionItem.getParts().get(PartKey.ARROW)).getModel())
                .orElse(null);
    }

    @Override
    public String getModelName() {
        return this.skinName;
    }

    @Override
    @Nonnull
    public ResourceLocation getTexture() {
        return ModelManager.getModelInfo(this.skinName)
                .map(OptionItem -> ((PartOverride) OptionItem.getParts().get(PartKey.ARROW)).getTexture())
                .orElse(MissingTextureSprite.func_195675_b());
    }

    @Override
    public ModelPartInfo findPart(String partKey) {
        return ModelManager.getPart(this.skinName, PartKey.ARROW)
                .map(partSet -> partSet.getParts().get(partKey))
                .orElse(null);
    }

    @Override
    public MessageLogger getSnapshot() {
        if (ArrowRenderMode.mode != ArrowRenderMode.Mode.NONE) {
            return ArrowSnapshots.DEFAULT;
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        return ModelManager.getModelInfo(this.skinName)
                .map(info -> info.getParts().containsKey(PartKey.ARROW))
                .orElse(false);
    }

    @Override
    public float getScale() {
        return 0.7f;
    }

    @Override
    public float getHeight() {
        return 0.7f;
    }
}
