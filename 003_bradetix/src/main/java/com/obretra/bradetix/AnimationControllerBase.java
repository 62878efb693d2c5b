/*
 * Runs an animation clock for elements and passes the result to one AnimationHelper owned by this
 * controller. Each animate call reads or starts the element's time state, advances the
 * controller's tick, then sets the helper's animation and target before asking it to animate.
 * updateTarget separately chooses the current AnimationTargetState by the element's key.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_3673;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnimationControllerBase<T extends AnimationData<?>> extends AbstractAnimationController<T> implements AnimationHandler<T> {
    
    private final AnimationHelper<T> animationHelper = new AnimationHelper<>(this);
    
    private AnimationTargetState currentTarget;
    
    protected AnimationControllerBase() {
    }
    
    @Override
    public boolean animate(T element, AnimationContext<?> context, @NotNull AnimationStatus<T> animationStatus) {
        class_310 minecraft = class_310.method_1551();
        // The time state under index 0 belongs to each element, but tick and lastTime are fields
        // of the controller, so every element animated by it shares one tick.
        AnimationTimeState animationState = element.getTimeStates().getOrCreate(0, this);
        boolean loops = isLooping();
        // Looping controllers read class_3673.method_15974() scaled by 20, others use getTime(),
        // so overriding isLooping switches the clock.
        double time = loops ? class_3673.method_15974() * 20.0D : getTime();
        // A startTime of -1.0 marks an unstarted state: the first call only records the start and
        // leaves tick unchanged.
        if (animationState.startTime == -1.0D) {
            animationState.startTime = time;
        } else {
            animationState.delta = time - animationState.startTime;
            // Only advance while the game is not paused, unless an update is forced
            if (!minecraft.method_1493() || animationState.forceUpdate) {
                // Tick grows by the change in delta since the last call, e.g. startTime 100, time
                // 105 and lastTime 3 give delta 5 and add 2.
                double timeDelta = animationState.delta - this.lastTime;
                this.tick += timeDelta;
            }
            // lastTime moves on even when tick did not, so time that was skipped is never added
            // later.
            this.lastTime = animationState.delta;
        }
        animationStatus.tick = this.tick;
        getAnimationHelper().setAnimation(getAnimationName(element));
        getAnimationHelper().update(animationStatus.getTarget(), this.tick);
        return !getAnimationHelper().isFinished() && getAnimationHelper().animate(element, this.tick, loops, animationStatus, context, this.transitionLength);
    }
    
    @Override
    public AnimationHelper<T> getAnimationHelper() {
        return this.animationHelper;
    }
    
    public boolean updateTarget(T element) {
        AnimationTarget target = findTarget(getKey(element));
        if (target == null) {
            this.currentTarget = null;
            return false;
        }
        // Targets are compared by identity; the same target keeps its state and does not reset the
        // helper's animation.
        if (this.currentTarget == null || target != this.currentTarget.getTarget()) {
            this.currentTarget = new AnimationTargetState(target);
            this.animationHelper.setAnimation(this.currentTarget.getAnimationName());
        }
        return true;
    }
    
    public AnimationTargetState getCurrentTarget() {
        return this.currentTarget;
    }
    
    @Override
    public double getTime() {
        return TimeUtils.getTime();
    }
    
    public boolean isLooping() {
        return false;
    }
    
    public AnimationCache getCache() {
        return this.animationHelper.getCache();
    }
    
    public void setMolang(MolangSource symbolValue, @Nullable Consumer<String> consumer) {
        this.animationHelper.setMolang(symbolValue, consumer);
    }
    
    public AnimationInstance getAnimationInstance() {
        return this.animationHelper.getAnimation();
    }
}
