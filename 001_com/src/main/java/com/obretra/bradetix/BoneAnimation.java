package com.obretra.bradetix;

import java.util.List;

/**
 * One bone's channels in an animation: position, rotation and scale segments, each sorted by
 * time.
 */
public class BoneAnimation {
    public final String boneName;
    public final List<KeyFrame> positionFrames;
    public final List<KeyFrame> rotationFrames;
    public final List<KeyFrame> scaleFrames;

    public BoneAnimation(String boneName, List<KeyFrame> positionFrames, List<KeyFrame> rotationFrames, List<KeyFrame> scaleFrames) {
        this.boneName = boneName;
        this.positionFrames = positionFrames;
        this.rotationFrames = rotationFrames;
        this.scaleFrames = scaleFrames;
    }
}
