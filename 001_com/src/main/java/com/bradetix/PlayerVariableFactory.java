/*
 * Wraps a PositionSource in a private AbstractVec3 whose coordinates are read from the source on
 * every call rather than stored, so the vector follows the source as it moves.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

public final class PlayerVariableFactory extends Vec3Factory {

    @Override
    protected AbstractVec3 wrap(@NotNull PositionSource context) {
        return new PlayerVariable(context);
    }

    private static final class PlayerVariable extends AbstractVec3 {
        /**
         * Held by reference; the wrapper keeps no coordinates of its own.
         */
        private final PositionSource context;

        public PlayerVariable(PositionSource context) {
            this.context = context;
        }

        @Override
        protected float getX() {
            return this.context.getX();
        }

        @Override
        protected float getY() {
            return this.context.getY();
        }

        @Override
        protected float getZ() {
            return this.context.getZ();
        }
    }
}
