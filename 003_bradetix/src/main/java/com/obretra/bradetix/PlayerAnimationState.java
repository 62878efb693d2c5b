/*
 * Tracks which animation a player model is set to play and whether a change is waiting to be
 * handled. It gives AnimationControllerBase a fresh AnimationStateData and a SelectableModel that
 * wraps the player, and most answers come from that model. The model id serves as the selected
 * animation name, and the selected name is looked up in the library's texture list.
 * trySetAnimation raises the dirty and pendingUpdate flags together when the library has the
 * entry, while each flag is cleared by its own method, so callers poll and clear them.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;
import net.minecraft.class_746;

public class PlayerAnimationState extends AnimationControllerBase<SelectableModel, AnimationStateData> {
    protected boolean dirty = false;
    protected String currentAnimation = "idle";
    protected boolean pendingUpdate = false;

    public PlayerAnimationState(class_742 player, boolean active, boolean selectable) {
        super(new AnimationStateData(), new SelectableModel(player, selectable), active);
        // The controller is enabled only when AnimationTypes.mode is not NONE, the same test
        // getAnimationType uses.
        animationData.getController().setEnabled(AnimationTypes.mode != AnimationTypes.Mode.NONE);
        // Only a class_746 player is reset at construction.
        if (player instanceof class_746) {
            reset();
        }
    }

    @Override
    public AnimationType getAnimationType() {
        // Null means no animation type while mode is NONE.
        return AnimationTypes.mode != AnimationTypes.Mode.NONE ? AnimationKind.DEFAULT : null;
    }

    @Override
    public boolean hasAnimation() {
        String animationName = model.getAnimationName();
        // False when the model has no animation name or the library has no entry under that name.
        return animationName != null && AnimationLibrary.getEntries().containsKey(animationName);
    }

    public String getSelectedName() {
        return model.getSelectedName();
    }

    @Override
    public float getAnimationSpeed() {
        return model.getAnimationSpeed();
    }

    @Override
    public float getAnimationProgress() {
        return model.getProgress();
    }

    public void setAnimationPair(String packName, String animationName) {
        // Resets first, then switches the model id, then selects the name within the new model.
        reset();
        model.setModelId(packName);
        setAnimation(animationName);
    }

    public void setAnimation(String animationName) {
        model.setSelectedName(animationName);
    }

    public void trySetAnimation(String animationName) {
        // Looks the name up under the current model id; on a miss only dirty is cleared, leaving
        // pendingUpdate and currentAnimation unchanged.
        if (AnimationLibrary.findEntry(getSelectedAnimationName(), animationName).isPresent()) {
            this.currentAnimation = animationName;
            this.dirty = true;
            this.pendingUpdate = true;
        } else {
            this.dirty = false;
        }
    }

    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public void clearPendingUpdate() {
        this.pendingUpdate = false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getCurrentAnimation() {
        return currentAnimation;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    @Override
    public String getSelectedAnimationName() {
        // Returns the model id, not the selected name; trySetAnimation looks entries up under it.
        return model.getModelId();
    }

    // Position of the selected name in the model's list, or 0 when it is not listed
    @Override
    public int getSelectedIndex() {
        // Example: with names [a, b, c] and b selected this yields 1; an unknown model id also
        // falls back to 0.
        return AnimationLibrary.findModel(model.getModelId())
                .map(info -> info.getTextures().getNames().indexOf(model.getSelectedName()))
                .filter(index -> index >= 0).orElse(0);
    }
}
