/*
 * Turns keyframe sources into keyframes. It first prepares every source with the reversed flag,
 * then builds each position with the interpolation type chosen for it. The array overload wraps
 * the array without copying and delegates to the list version.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class KeyFrameListBuilder {
    public static List<KeyFrame> buildKeyFrames(KeyFrameSource[] pSources, boolean reversed) {
        return buildKeyFrames(ReferenceArrayList.wrap(pSources), reversed);
    }

    public static List<KeyFrame> buildKeyFrames(List<KeyFrameSource> pSources, boolean reversed) {
        // Every source is prepared before any frame is built, so buildKeyFrame, which receives the
        // whole list and an index, sees only prepared sources.
        for (KeyFrameSource keyFrameSource : pSources) {
            keyFrameSource.prepare(reversed);
        }

        KeyFrame[] keyFrames = new KeyFrame[pSources.size()];
        for (int i = 0; i < pSources.size(); ++i) {
            InterpolationType interpolationType;
            KeyFrameSource keyFrameSource = pSources.get(i);
            // Default frames after the first take the previous frame's interpolation
            if (keyFrameSource.getInterpolation() == InterpolationType.DEFAULT && i != 0) {
                // This looks back only one step, at the previous source's own value; for example,
                // LINEAR, DEFAULT, DEFAULT resolves to LINEAR, LINEAR, DEFAULT.
                interpolationType = pSources.get(i - 1).getInterpolation();
            } else {
                interpolationType = keyFrameSource.getInterpolation();
            }

            keyFrames[i] = interpolationType.buildKeyFrame(pSources, i);
        }

        // An empty source list gives an empty list.
        return ReferenceArrayList.wrap(keyFrames);
    }
}
