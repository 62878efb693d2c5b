/*
 * Builds AbstractVec3 values backed by an AnimationClip. Each value keeps a reference to its clip
 * and calls the clip's raw X, Y and Z getters on every read, so it reports whatever the clip
 * returns at read time.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

public final class Vector3ValueFactory extends ValueFactoryBase {

    @Override
    protected AbstractVec3 createValue(@Nonnull AnimationClip animationClip) {
        return new Vector3Value(animationClip);
    }

    private static final class Vector3Value extends AbstractVec3 {

        private final AnimationClip source;

        public Vector3Value(AnimationClip animationClip) {
            source = animationClip;
        }

        @Override
        protected float getX() {
            return source.getRawX();
        }

        @Override
        protected float getY() {
            return source.getRawY();
        }

        @Override
        protected float getZ() {
            return source.getRawZ();
        }
    }
}
