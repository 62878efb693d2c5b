/*
 * Builds float accessors over a ModelVariableSource. The source is marked prepared before the
 * accessor wraps it.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

public final class ModelFloatAccessorFactory extends FloatAccessorFactory {
    @Override
    protected FloatAccessor createAccessor(@Nonnull ModelVariableSource source) {
        // Setting the flag only when it is unset makes repeated creation for the same source
        // harmless.
        if (!source.isPrepared()) {
            source.setPrepared(true);
        }
        return new ModelFloatAccessor(source);
    }

    /**
     * Each getter reads the source on every call rather than caching, so the values follow later
     * changes to the source.
     */
    private static final class ModelFloatAccessor extends FloatAccessor {
        private final ModelVariableSource source;

        public ModelFloatAccessor(ModelVariableSource source) {
            this.source = source;
        }

        @Override
        protected float getFirstValue() {
            return this.source.getFirstValue();
        }

        @Override
        protected float getSecondValue() {
            return this.source.getSecondValue();
        }

        @Override
        protected float getThirdValue() {
            return this.source.getThirdValue();
        }
    }
}
