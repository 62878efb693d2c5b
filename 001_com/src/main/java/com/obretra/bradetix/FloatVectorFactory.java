package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class FloatVectorFactory extends VectorAccessorFactory {
    @Override
    protected VectorAccessor create(@NotNull MutableVector vector) {
        // The vector is flagged before wrapping, and only set if it is not flagged already.
        if (!vector.isMarked()) {
            vector.setMarked(true);
        }
        return new FloatVectorWrapper(vector);
    }

    /**
     * Each getter reads the source vector again on every call, so later changes to it show
     * through.
     */
    private static final class FloatVectorWrapper extends VectorAccessor {
        private final MutableVector source;

        public FloatVectorWrapper(MutableVector vector) {
            this.source = vector;
        }

        @Override
        protected float getX() {
            return this.source.getX();
        }

        @Override
        protected float getY() {
            return this.source.getY();
        }

        @Override
        protected float getZ() {
            return this.source.getZ();
        }
    }
}
