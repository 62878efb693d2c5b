/*
 * Drives the model animation of one arrow entity. The constructor turns on the event dispatcher
 * only when the overlay mode is not NONE, then registers one main dispatcher and eight parallel
 * dispatchers. Model data, texture, animations and looping are all looked up on each call from
 * ClientModelRegistry by the current animation name, using the ARROW layer. setAnimationName must
 * be called to mark the animator initialized before it is animated and drawn.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1665;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class ArrowModelConfig extends EntityAnimator<class_1665> {
    private String animationName = "default";

    public ArrowModelConfig(class_1665 arrowEntity) {
        super(arrowEntity, true);
        // This runs before registerAnimations, so the dispatchers are added after the enabled
        // state is set.
        getEventDispatcher().setEnabled(OverlayConfig.mode != OverlayConfig.OverlayMode.NONE);
        registerAnimations();
    }

    public void registerAnimations() {
        addAnimation(new AnimationDispatcher(this, "arrow.main", 0.1f, new ProjectileMediumSelector()));
        // Creates eight slots keyed "arrow.parallel_0" to "arrow.parallel_7", whose selectors get
        // "parallel0" to "parallel7".
        for (int i = 0; i < 8; ++i) {
            String key = "arrow.parallel_" + i;
            String animationName = String.format("parallel%d", i);
            addAnimation(new AnimationDispatcher(this, key, 0.0f, new ParallelAnimationSelector(animationName), true));
        }
    }

    /**
     * Names the arrow's model and marks the animator ready, so it is animated and drawn from now on.
     */
    protected void setAnimationName(String str) {
        this.animationName = str;
        markInitialized();
    }

    @Override
    public ModelDefinition2 getAnimationData() {
         // Returns null when no model has this name or the model lacks an ARROW layer, because a
         // null layer empties the Optional.
         return ClientModelRegistry.getModel(this.animationName).map(modelBundle -> modelBundle.getLayers().get(ModelKind.ARROW)).map(ModelBundle2::getDefinition).orElse(null);
    }

    @Override
    public String getAnimationName() {
        return this.animationName;
    }

    @Override
    @NotNull
    public class_2960 getTextureLocation() {
        // Without a matching model or ARROW layer, falls back to the texture from
        // class_1047.method_4539(), so the result is never null.
        return ClientModelRegistry.getModel(this.animationName).map(modelBundle -> modelBundle.getLayers().get(ModelKind.ARROW)).map(ModelBundle2::getLocation).orElse(class_1047.method_4539());
    }

    @Override
    public Animation getAnimationParameter(String type) {
        // Returns null when the model part is missing or has no animation under this type.
        return ClientModelRegistry.getModelPart(this.animationName, ModelKind.ARROW).map(modelBundle -> modelBundle.getAnimations().get(type)).orElse(null);
    }

    @Override
    public MessageSink getRotationTracker() {
        if (OverlayConfig.mode != OverlayConfig.OverlayMode.NONE) {
             return DebugAnimationLogger.INSTANCE;
        }
        return null;
    }

    @Override
    public boolean isLooping() {
        // True only when the named model exists and has an ARROW layer.
        return ClientModelRegistry.getModel(this.animationName).map(modelBundle -> Boolean.valueOf(modelBundle.getLayers().containsKey(ModelKind.ARROW))).orElse(false);
    }

    @Override
    public float getSpeed() {
        return 0.7f;
    }

    @Override
    public float getBlendTime() {
        return 0.7f;
    }
}
