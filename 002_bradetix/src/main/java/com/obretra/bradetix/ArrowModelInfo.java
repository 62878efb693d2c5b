/*
 * Wraps an arrow entity as an animatable object whose model, texture, animations and visibility
 * all come from ModelRegistry entries in the ARROW category, looked up by the current arrow name.
 * The constructor ties animation to the global AnimationMode timer and registers one main layer
 * plus eight parallel layers. An unknown name yields null geometry and animations, the
 * missing-texture sprite, and no visibility.
 */
package com.obretra.bradetix;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.jetbrains.annotations.NotNull;

/**
 * Arrow model render info
 */
public class ArrowModelInfo extends AnimatableObject<AbstractArrow> {

    /**
     * Single key for every registry lookup below, so changing it through setArrowName switches
     * model, texture, animations and visibility together.
     */
    private String arrowName = "default";

    public ArrowModelInfo(AbstractArrow arrow) {
        super(arrow, true);
        // Same timer test as getAnimationCallback: the set is visible only when the timer mode is
        // not NONE.
        getAnimationSet().setVisible(AnimationMode.timer != AnimationMode.Mode.NONE);
        addLayers();
    }

    public void addLayers() {
        // Main arrow layer
        addListener(new ModelLayer(this, "arrow.main", 0.1F, new MainArrowTarget()));

        // Parallel layers (0-7)
        for (int i = 0; i < 8; i++) {
            // For i = 3 this gives layer id "arrow.parallel_3" and target name "parallel3".
            String s = "arrow.parallel_" + i;
            String s1 = String.format("parallel%d", Integer.valueOf(i));
            // Parallel layers get 0.0F where the main layer gets 0.1F, plus the extra true flag.
            addListener(new ModelLayer(this, s, 0.0F, new ParallelArrowTarget(s1), true));
        }
    }

    protected void setArrowName(String arrowName) {
        this.arrowName = arrowName;
    }

    @Override
    public ModelGeometry getModel() {
        // Null when the name has no model or that model has no ARROW texture.
        return ModelRegistry.findModel(arrowName)
                .map(modelData -> modelData.getTextures().get(ModelCategory.ARROW))
                .map(texture -> texture.getModel())
                .orElse(null);
    }

    @Override
    public String getModelName() {
        return arrowName;
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation() {
        // Falls back to the missing-texture sprite so the @NotNull contract holds.
        return ModelRegistry.findModel(arrowName)
                .map(modelData -> modelData.getTextures().get(ModelCategory.ARROW))
                .map(texture -> texture.getLocation())
                .orElse(MissingTextureAtlasSprite.getLocation());
    }

    @Override
    public AnimationClip getAnimation(String animationName) {
        return ModelRegistry.findModelData(this.arrowName, ModelCategory.ARROW)
                .map(modelData -> modelData.getAnimations().get(animationName))
                .orElse(null);
    }

    @Override
    public AnimationCallback getAnimationCallback() {
        return AnimationMode.timer != AnimationMode.Mode.NONE ? ArrowAnimationCallbacks.DEFAULT : null;
    }

    @Override
    public boolean isVisible() {
        // Unknown names give false, not an exception.
        return ModelRegistry.findModel(arrowName)
                .map(modelData -> modelData.getTextures().containsKey(ModelCategory.ARROW))
                .orElse(false);
    }

    @Override
    public float getScale() {
        return 0.7F;
    }

    @Override
    public float getEyeHeight() {
        return 0.7F;
    }
}
