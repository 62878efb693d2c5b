/*
 * Supplies, for a ModelPartTransform, a vector that reads the part's rotations on every access and
 * returns them in degrees, with X and Y negated and Z unchanged. The transform is kept rather than
 * its values, so later rotation changes show up in the results.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * 将模型部件的旋转（弧度）转换为角度提供
 */
public final class RotationProviderFactory extends AbstractResourceFunction {

    @Override
    protected AbstractVector3 createResult(@NotNull ModelPartTransform modelPartTransform) {
        return new DegreeAngles(modelPartTransform);
    }

    private static final class DegreeAngles extends AbstractVector3 {

        private final ModelPartTransform transform;

        public DegreeAngles(ModelPartTransform modelPartTransform) {
            this.transform = modelPartTransform;
        }

        @Override
        protected float getX() {
            // For example, a rotX of π/2 radians gives -90 degrees. The negation is applied only
            // to X and Y.
            return -(float) Math.toDegrees(this.transform.getRotX());
        }

        @Override
        protected float getY() {
            return -(float) Math.toDegrees(this.transform.getRotY());
        }

        @Override
        protected float getZ() {
            return (float) Math.toDegrees(this.transform.getRotZ());
        }
    }
}
