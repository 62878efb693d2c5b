/*
 * Supplies angle values for a source by wrapping it in an adapter that reports the source's width,
 * height and depth as x, y and z.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class ShadowParamsProvider extends StringLookupCondition {
    @Override
    protected AngleProvider resolveAngle(@NotNull AngleSource source) {
        return new ShadowStateAdapter(source);
    }

    private static final class ShadowStateAdapter extends AngleProvider {
        private final AngleSource entityInfo;

        /**
         * Keeps the source itself, so each getter reads the current size at call time rather than
         * a snapshot.
         */
        public ShadowStateAdapter(AngleSource source) {
            this.entityInfo = source;
        }

        @Override
        protected float getX() {
            return entityInfo.getWidth();
        }

        @Override
        protected float getY() {
            return entityInfo.getHeight();
        }

        @Override
        protected float getZ() {
            return entityInfo.getDepth();
        }
    }

}
