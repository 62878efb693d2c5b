/*
 * Drives per-frame animation for a model. applyAnimation reads a clock from getAnimationTime and
 * turns the change since a stored last time into an accumulated time. It then pushes the render
 * spec and bone states through the shared BoneLookup. updateState binds that lookup to the parts
 * of the current animation spec, and the lookup also supplies the render state, event dispatch and
 * animation set.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.mojang.blaze3d.Blaze3D;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnimatableModelBase<T extends RenderableEntity<?>> extends BaseModel<T> implements BoneAccessor<T> {
    /**
     * One lookup per model, shared by applyAnimation and the delegating getters; updateState
     * rebinds its parts whenever the spec changes.
     */
    private final BoneLookup<T> animationData = new BoneLookup<>(this);
    private ModelPartIndex currentState;

    protected AnimatableModelBase() {
    }

    @Override
    public boolean applyAnimation(T t, AnimationContext<?> animationContext, @NotNull RenderContext<T> renderContext) {
        Minecraft minecraft = Minecraft.getInstance();
        RenderContext2 renderContext2 = t.getModel().getRenderContext(0, this);
        double animationTime = getAnimationTime();
        // A lastTime of -1 marks the first call, which only records the clock, so time does not
        // advance on that call.
        if (renderContext2.lastTime == -1) {
            renderContext2.lastTime = animationTime;
        } else {
            renderContext2.delta = animationTime - renderContext2.lastTime;
            if (!minecraft.isPaused() || renderContext2.forceUpdate) {
                // Time advances only while the game is unpaused unless forceUpdate is set.
                // this.lastTime holds the previous delta, so the increment is the change between
                // consecutive deltas.
                this.time += renderContext2.delta - this.lastTime;
            }
            this.lastTime = renderContext2.delta;
        }
        renderContext.animationTime = this.time;
        getBoneLookup().applySpec(getRenderSpec(t));
        getBoneLookup().applyBones(renderContext.getBoneStates(), this.time);
        // When the lookup reports ready, applyAll is skipped and false is returned.
        if (getBoneLookup().isReady()) {
            return false;
        }
        return getBoneLookup().applyAll(t, this.time, renderContext, animationContext, this.renderOptions);
    }

    @Override
    public BoneLookup<T> getBoneLookup() {
        return this.animationData;
    }

    public boolean updateState(T t) {
        AnimationSpec animationSpec2 = getAnimationSpec(getAnimationName(t));
        if (animationSpec2 == null) {
            this.currentState = null;
            return false;
        }
        // A new index is built only when the spec is a different object, so repeated calls with
        // the same spec keep the already bound parts.
        if (this.currentState == null || animationSpec2 != this.currentState.getSource()) {
            this.currentState = new ModelPartIndex(animationSpec2);
            this.animationData.bindParts(this.currentState.getPartsByName());
        }
        return true;
    }

    public ModelPartIndex getCurrentState() {
        return this.currentState;
    }

    public RenderState getRenderState() {
        return this.animationData.getRenderState();
    }

    public void dispatchEvent(EventBinding eventBinding, @Nullable Consumer<Object> consumer) {
        this.animationData.dispatchEvent(eventBinding, consumer);
    }

    public AnimationSet getAnimationSet() {
        return this.animationData.getAnimationSet();
    }

    @Override
    public double getAnimationTime() {
        // With isPaused returning false, as here, the result is milliseconds per tick over 50; for
        // example, 50 ms per tick gives 1.0.
        return isPaused() ? Blaze3D.getTime() * 20.0d : ((TimerAccessor) Minecraft.getInstance().getTimer()).getMsPerTick() / 50.0d;
    }

    public boolean isPaused() {
        return false;
    }
}
