/*
 * Exposes one named animation target whose work is done by one of two sources, picked in
 * updateLayers. When the owner's findController returns a controller for this name, the fallback
 * source is rebuilt from the new layers and that controller; otherwise the default bone group
 * takes the layers. playAnimation, setListener and isReady then forward to whichever source was
 * picked last.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.function.Consumer;

public class AnimationDispatcher<T extends EntityAnimator<?>> implements AnimationTarget<T> {
    private final String name;

    private final T owner;

    private final ModelBoneGroup<T> defaultSource;

    private final AnimationFallbackSource<T> fallbackSource;

    /**
     * Null until the first updateLayers call, so every forwarding method except
     * getCurrentAnimationName needs updateLayers to have run first.
     */
    private AnimationTarget<T> activeDelegate;

    public AnimationDispatcher(T owner, String name, float threshold, ActionHandler<T> renderConditions) {
        this(owner, name, threshold, renderConditions, false);
    }

    /**
     * isVanilla reaches only the default bone group; the fallback source is built from owner, name
     * and threshold alone.
     */
    @Deprecated
    public AnimationDispatcher(T owner, String name, float threshold, ActionHandler<T> renderConditions, boolean isVanilla) {
        this.name = name;
        this.owner = owner;
        this.defaultSource = new ModelBoneGroup<>(owner, name, threshold, renderConditions, isVanilla);
        this.fallbackSource = new AnimationFallbackSource<>(owner, name, threshold);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getCurrentAnimationName() {
        // Before any updateLayers call this reports an empty name instead of forwarding.
        return this.activeDelegate == null ? "" : this.activeDelegate.getCurrentAnimationName();
    }

    @Override
    public void updateLayers(List<ModelPartSnapshot> newLayers) {
        // 如果拥有controller动画，使用新的动画类型
        var controller = owner.findController(this.name);
        // The controller is looked up again on every call, so a later call can switch the delegate
        // in either direction.
        if (controller != null) {
            fallbackSource.rebuildChildren(newLayers, controller);
            activeDelegate = fallbackSource;
        } else {
            defaultSource.updateLayers(newLayers);
            activeDelegate = defaultSource;
        }
    }

    @Override
    public void playAnimation(double totalSeconds, RenderContext<T> renderContext, ActionContext<AnimationTask<?>> animationTask, boolean considerFirstPerson) {
        activeDelegate.playAnimation(totalSeconds, renderContext, animationTask, considerFirstPerson);
    }

    @Override
    public void setListener(Consumer<VectorProvider> newLayersListener) {
        activeDelegate.setListener(newLayersListener);
    }

    @Override
    public boolean isReady() {
        return activeDelegate.isReady();
    }
}
