/*
 * Keyframe that produces a vector from three providers according to where the transition progress
 * falls relative to the inherited start and end bounds.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

public class BlendedVectorKeyframe extends LerpKeyframe {
    private final VectorSource startProvider;
    private final VectorSource endProvider;

    public BlendedVectorKeyframe(double startTime, double endTime, VectorSource baseProvider, VectorSource startProvider, VectorSource endProvider) {
        super(startTime, endTime, baseProvider);
        this.startProvider = startProvider;
        this.endProvider = endProvider;
    }

    @Override
    public Vector3f getVector(AnimationContext<?> context, double transitionProgress) {
        // Before the start it gives the base vector and after the end the end provider's vector;
        // in between it lerps from base toward the start provider using the raw progress.
        return isBeforeStart(transitionProgress) ? this.baseProvider.getVector(context) : isAfterEnd(transitionProgress) ? this.endProvider.getVector(context) : LerpUtil.lerp(transitionProgress, this.baseProvider.getVector(context), this.startProvider.getVector(context));
    }
}
