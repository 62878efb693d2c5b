/*
 * Resolves a bone position in two steps. It first applies the expression offset to the context,
 * then asks the wrapped Vector3Expression to resolve with the fixed offset vector and this
 * expression's height.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

public class FixedOffsetPosition extends PositionedExpression {

    private final Vector3f offset;

    private final Vector3Expression source;

    public FixedOffsetPosition(double d, double d2, Vector3f vector3f,
            Vector3Expression vector3Expression, ExpressionOffset expressionOffset) {
        super(d, d2, expressionOffset);
        this.offset = vector3f;
        this.source = vector3Expression;
    }

    @Override
    public Vector3f resolvePosition(ExpressionContext<BoneState<?>> expressionContext) {
        // Runs before resolution, so the source reads the context only after the offset has been
        // applied.
        applyOffset(expressionContext);
        return this.source.resolveWithOffset(expressionContext, this.offset, this.getHeight());
    }
}
