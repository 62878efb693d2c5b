/*
 * Turns keypoints into a key-frame list of the same length. It first sets the looping flag on
 * every keypoint, then has a factory build each frame from the full list and that frame's index.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class KeyFrameListBuilder {
    public static List<KeyFrame> buildKeyFrames(Keypoint[] keypoints, boolean isLooping) {
        return buildKeyFrames(ReferenceArrayList.wrap(keypoints), isLooping);
    }

    public static List<KeyFrame> buildKeyFrames(List<Keypoint> keypoints, boolean isLooping) {
        for (Keypoint keypoint : keypoints) {
            // Runs as its own pass, so every factory call below sees all keypoints already
            // flagged.
            keypoint.setLoop(isLooping);
        }
        KeyFrame[] keyFrames = new KeyFrame[keypoints.size()];
        for (int i = 0; i < keypoints.size(); i++) {
            Keypoint keypoint = keypoints.get(i);
            // Non-cubic keypoints after the first take the previous keypoint's factory
            KeyFrameFactory keyFrameFactory = keypoint.getFactory() == KeyFrameFactory.cubicFactory || i == 0 ? keypoint.getFactory() : keypoints.get(i - 1).getFactory();
            keyFrames[i] = keyFrameFactory.buildKeyFrame(keypoints, i);
        }
        // Empty input yields an empty list.
        return ReferenceArrayList.wrap(keyFrames);
    }
}
