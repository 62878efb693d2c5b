/*
 * Supplies an angle provider that turns the radian rotations of an AngleSource into degrees,
 * negating X and Y but not Z.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class DegreeAngleFactory extends StringLookupCondition {
    @Override
    protected AngleProvider resolveAngle(@NotNull AngleSource angleSource) {
        return new DegreeAngles(angleSource);
    }

    private static final class DegreeAngles extends AngleProvider {
        private final AngleSource source;

        public DegreeAngles(AngleSource angleSource) {
            this.source = angleSource;
        }

        @Override
        protected float getX() {
            // Example: a rotation X of π/2 radians becomes 90 degrees and is returned as -90.
            return -((float) Math.toDegrees(this.source.getRotationX()));
        }

        @Override
        protected float getY() {
            return -((float) Math.toDegrees(this.source.getRotationY()));
        }

        @Override
        protected float getZ() {
            // Z keeps its sign, unlike X and Y.
            return (float) Math.toDegrees(this.source.getRotationZ());
        }
    }
}
