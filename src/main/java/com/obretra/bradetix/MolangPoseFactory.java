/*
 * Supplies an AngleProvider whose x, y and z return the source's scale values, not its angles.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class MolangPoseFactory extends StringLookupCondition {

    @Override
    protected AngleProvider resolveAngle(@NotNull AngleSource source) {
        return new RenderStateFloatSource(source);
    }

    /**
     * Keeps a reference to the source instead of copying values, so each read reflects the
     * source's current scale.
     */
    private static final class RenderStateFloatSource extends AngleProvider {
        private final AngleSource state;

        public RenderStateFloatSource(AngleSource source) {
            this.state = source;
        }

        @Override
        protected float getX() {
            return this.state.getScaleX();
        }

        @Override
        protected float getY() {
            return this.state.getScaleY();
        }

        @Override
        protected float getZ() {
            return this.state.getScaleZ();
        }
    }
}
