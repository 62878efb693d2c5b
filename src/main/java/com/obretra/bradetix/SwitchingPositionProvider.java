/*
 * Keyframe whose offset comes from the main composer at most times and from the alternate composer
 * only when isNearOne reports the time as close to one.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class SwitchingPositionProvider extends KeyFrame {
    private final VectorComposer alternate;

    public SwitchingPositionProvider(double time, VectorComposer composer, VectorComposer alternate) {
        super(0.0, time, composer);
        this.alternate = alternate;
    }

    @Override
    public Vector3f getOffset(ActionContext<?> context, double time) {
        if (!isNearOne(time)) {
            return composer.compose(context);
        }
        return alternate.compose(context);
    }
}
