/*
 * Turns a model part transform into a vector result whose X, Y and Z read the transform's current
 * values on every access rather than copying them. The transform is activated first if needed.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * 返回读取给定模型部件变换数值的向量结果，必要时先启用该变换
 */
public final class ProgressWrapperFunction extends AbstractResourceFunction {
    @Override
    protected AbstractVector3 createResult(@NotNull ModelPartTransform transform) {
        // After this call the transform is active, whether or not it was before.
        if (!transform.isActive()) {
            transform.setActive(true);
        }
        return new ProgressState(transform);
    }

    /**
     * Holds only a reference, so later changes to the transform's values show up in getX, getY and
     * getZ.
     */
    private static final class ProgressState extends AbstractVector3 {
        private final ModelPartTransform delegate;

        public ProgressState(ModelPartTransform transform) {
            delegate = transform;
        }

        @Override
        protected float getX() {
            return delegate.getValueX();
        }

        @Override
        protected float getY() {
            return delegate.getValueY();
        }

        @Override
        protected float getZ() {
            return delegate.getValueZ();
        }
    }
}
