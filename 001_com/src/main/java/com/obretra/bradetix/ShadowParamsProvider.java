package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies shadow parameters by wrapping the source, so width, height and depth are read live from
 * it on each call.
 */
public final class ShadowParamsProvider extends StringLookupCondition {
    @Override
    protected AngleProvider createShadowParams(@NotNull AngleSource source) {
        return new ShadowStateAdapter(source);
    }

    private static final class ShadowStateAdapter extends AngleProvider {
        private final AngleSource entityInfo;

        public ShadowStateAdapter(AngleSource source) {
            this.entityInfo = source;
        }

        @Override
        protected float getWidth() {
            return entityInfo.getWidth();
        }

        @Override
        protected float getHeight() {
            return entityInfo.getHeight();
        }

        @Override
        protected float getDepth() {
            return entityInfo.getDepth();
        }
    }

}
