/*
 * Resolves an angle source into a provider whose coordinates come from the source's origin, and
 * marks the source as selected first.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class FloatVectorFactory extends StringLookupCondition {
    @Override
    protected AngleProvider resolveAngle(@NotNull AngleSource vector) {
        if (!vector.isSelected()) {
            vector.setSelected(true);
        }
        return new FloatVectorWrapper(vector);
    }

    /**
     * Holds a reference to the source, so each getter reads the source's origin coordinate at the
     * time of the call.
     */
    private static final class FloatVectorWrapper extends AngleProvider {
        private final AngleSource source;

        public FloatVectorWrapper(AngleSource vector) {
            this.source = vector;
        }

        @Override
        protected float getX() {
            return this.source.getOriginX();
        }

        @Override
        protected float getY() {
            return this.source.getOriginY();
        }

        @Override
        protected float getZ() {
            return this.source.getOriginZ();
        }
    }
}
