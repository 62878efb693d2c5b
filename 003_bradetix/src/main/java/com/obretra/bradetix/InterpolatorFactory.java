/*
 * Gives the base factory interpolators that read start, end and duration directly from an
 * AnimationState.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class InterpolatorFactory extends InterpolatorFactoryBase {
    @Override
    protected Interpolator createInterpolator(@NotNull AnimationState animationState) {
        return new InterpolatorFactory.SimpleInterpolator(animationState);
    }

    private static final class SimpleInterpolator extends Interpolator {
        /**
         * The state is held by reference, so each getter returns the state's current values, not a
         * snapshot taken at construction.
         */
        private final AnimationState state;

        public SimpleInterpolator(AnimationState animationState) {
            this.state = animationState;
        }

        @Override
        protected float getStart() {
            return state.getStart();
        }

        @Override
        protected float getEnd() {
            return state.getEnd();
        }

        @Override
        protected float getDuration() {
            return state.getDuration();
        }
    }
}
