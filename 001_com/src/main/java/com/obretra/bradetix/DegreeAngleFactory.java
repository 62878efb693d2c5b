package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Produces angle providers that report the source's radian angles in degrees.
 */
public final class DegreeAngleFactory extends AngleFactory {
    @Override
    protected AngleProvider wrap(@NotNull AngleSource angleSource) {
        return new DegreeAngles(angleSource);
    }

    private static final class DegreeAngles extends AngleProvider {
        private final AngleSource source;

        public DegreeAngles(AngleSource angleSource) {
            this.source = angleSource;
        }

        /**
         * Pitch and yaw are negated after conversion while roll keeps its sign; for example 0.5
         * rad pitch becomes about -28.65.
         */
        @Override
        protected float getPitch() {
            return -((float) Math.toDegrees(this.source.getPitch()));
        }

        @Override
        protected float getYaw() {
            return -((float) Math.toDegrees(this.source.getYaw()));
        }

        @Override
        protected float getRoll() {
            return (float) Math.toDegrees(this.source.getRoll());
        }
    }
}
