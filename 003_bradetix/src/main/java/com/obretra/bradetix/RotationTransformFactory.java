/*
 * Builds a Transform whose angles are read from a RotationSource on every call, so they follow the
 * source with no cached state.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class RotationTransformFactory extends TransformFactory {
    private static final class RotationAngles extends Transform {
        private final RotationSource source;

        public RotationAngles(RotationSource rotationSource) {
            this.source = rotationSource;
        }

        /**
         * Each getter converts radians to degrees and narrows to float. Pitch and yaw are negated
         * while roll keeps its sign, so a pitch of π/2 gives -90.
         */
        @Override
        protected float getNegatedPitchDegrees() {
            return -((float) Math.toDegrees(this.source.getPitch()));
        }

        @Override
        protected float getNegatedYawDegrees() {
            return -((float) Math.toDegrees(this.source.getYaw()));
        }

        @Override
        protected float getRollDegrees() {
            return (float) Math.toDegrees(this.source.getRoll());
        }
    }

    @Override
    protected Transform createAnimation(@NotNull RotationSource source) {
        return new RotationAngles(source);
    }
}
