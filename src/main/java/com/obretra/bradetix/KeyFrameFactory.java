/*
 * Builds one keyframe for a given index of a keypoint list, in either linear or cubic form; the
 * two shared instances are method references to those builders. Index 0 always yields a switching
 * provider holding just the first keypoint's time, value and easing. Each later index yields a
 * frame that starts at the previous keypoint's time and lasts until the current keypoint's time.
 */
package com.obretra.bradetix;

import java.util.List;

@FunctionalInterface
public interface KeyFrameFactory {
    public static final KeyFrameFactory linearFactory = KeyFrameFactory::createLinear;
    public static final KeyFrameFactory cubicFactory = KeyFrameFactory::createCubic;

    KeyFrame buildKeyFrame(List<Keypoint> keymap, int index);

    public static SwitchingPositionProvider createFirst(List<Keypoint> keymap) {
        Keypoint firstFrame = keymap.get(0);
        return new SwitchingPositionProvider(
                firstFrame.getTime(),
                firstFrame.getValue(),
                firstFrame.getEasing()
        );
    }

    public static KeyFrame createLinear(List<Keypoint> keymap, int index) {
        if (index == 0) {
            return createFirst(keymap);
        }
        // Index must lie between 1 and size minus 1; for keypoint times 0.5 and 1.5 at index 1,
        // the frame starts at 0.5 with a duration of 1.0.
        Keypoint previous = keymap.get(index - 1);
        Keypoint next = keymap.get(index);
        return new Vector3Keyframe(
                previous.getTime(),
                next.getTime() - previous.getTime(),
                previous.getEasing(),
                next.getValue(),
                next.getEasing()
        );
    }

    public static KeyFrame createCubic(List<Keypoint> keymap, int index) {
        if (index == 0) {
            return createFirst(keymap);
        }
        // Neighbours are clamped to the list ends: with three keypoints at index 2 the points used
        // are 0, 1, 2 and 2 again, and at index 1 the first point is keypoint 0.
        Keypoint firstFrame = keymap.get(Math.max(0, index - 2));
        Keypoint previous = keymap.get(index - 1);
        Keypoint next = keymap.get(index);
        Keypoint lastFrame = keymap.get(Math.min(keymap.size() - 1, index + 1));
        return new CubicKeyFrame(
                previous.getTime(),
                next.getTime() - previous.getTime(),
                firstFrame.getEasing(),
                previous.getEasing(),
                next.getValue(),
                lastFrame.getValue(),
                next.getEasing()
        );
    }
}
