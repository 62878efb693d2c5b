/*
 * Ties a player to a PlayerAnimationHandler and AnimationSettings, reading model details from the
 * handler and the AnimationRegistry. It also tracks a playback request: playAnimation sets the
 * current animation and raises animationChanged, which stays raised until clearAnimationChanged is
 * called.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;
import net.minecraft.class_746;

public class PlayerAnimator extends AbstractPlayerAnimator<PlayerAnimationHandler, AnimationSettings> {
    
    protected boolean animating = false;
    protected String currentAnimation = "idle";
    protected boolean animationChanged = false;
    
    public PlayerAnimator(class_742 player, boolean computed, boolean updating) {
        super(new AnimationSettings(), new PlayerAnimationHandler(player, updating), computed);
        // The enabled setting is read from AnimationConfig.mode only once, here, while
        // getAnimationLayer checks the mode on every call.
        this.model.getSettings().setEnabled(AnimationConfig.mode != AnimationConfig.Mode.NONE);
        // Only class_746 players are initialized at construction; setAnimation also calls
        // ensureInitialized.
        if (player instanceof class_746) {
            ensureInitialized();
        }
    }
    
    @Override
    public AnimationLayer getAnimationLayer() {
        if (AnimationConfig.mode != AnimationConfig.Mode.NONE) {
            return AnimationLayers.ACTIVE;
        }
        return null;
    }
    
    @Override
    public boolean hasModel() {
        String modelKey = this.handler.getModelKey();
        return modelKey != null && AnimationRegistry.getModels().containsKey(modelKey);
    }
    
    public String getModelName() {
        return (this.handler.getModelName());
    }
    
    @Override
    public float getProgress() {
        return this.handler.getProgress();
    }
    
    @Override
    public float getDuration() {
        return this.handler.getDuration();
    }
    
    public void setAnimation(String name, String animationName) {
        ensureInitialized();
        this.handler.setModelName(name);
        setAnimationName(animationName);
    }
    
    public void setAnimationName(String animationName) {
        this.handler.setAnimationName(animationName);
    }
    
    public void playAnimation(String name) {
        // An unknown name for the current model id stops animating but keeps the previous
        // currentAnimation and leaves animationChanged as it was.
        if (AnimationRegistry.getAnimation(getModelId(), name).isPresent()) {
            this.currentAnimation = name;
            this.animating = true;
            this.animationChanged = true;
        } else {
            this.animating = false;
        }
    }
    
    public boolean isAnimationChanged() {
        return this.animationChanged;
    }
    
    public void clearAnimationChanged() {
        this.animationChanged = false;
    }
    
    public boolean isAnimating() {
        return this.animating;
    }
    
    public String getCurrentAnimation() {
        return this.currentAnimation;
    }
    
    public void stopAnimating() {
        this.animating = false;
    }
    
    @Override
    public String getModelId() {
        return (this.handler.getModelId());
    }
    
    @Override
    public int getModelIndex() {
        // Gives the position of the model name among the model's animation names, or 0 when the
        // model is missing or the name is absent; e.g. names [idle, walk] and name "run" give -1,
        // so 0.
        return AnimationRegistry.getModel(this.handler.getModelId()).map(model -> model.getAnimations().getNames().indexOf(this.handler.getModelName())).filter(integer -> integer >= 0).orElse(0);
    }
}
