package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

/**
 * Locator that delegates position computation to its pose source with this locator's offset.
 */
public class OffsetLocator extends LocatorBase {
    public final PoseSource source;

    public OffsetLocator(double d, PoseSource poseSource, LocatorParent locatorParent) {
        super(d, poseSource.getPose(), locatorParent);
        this.source = poseSource;
    }

    @Override // com.obretra.bradetix.LocatorBase
    public Vector3f computePosition(ValueWrapper<BoneNode<?>> valueWrapper) {
        // prepare must run before getOffset is used.
        prepare(valueWrapper);
        return this.source.compute(valueWrapper, getOffset());
    }
}
