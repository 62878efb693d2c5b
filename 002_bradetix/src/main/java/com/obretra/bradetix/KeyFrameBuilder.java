/*
 * Turns a list of KeyFrameData entries into one KeyFrame segment per index, through two static
 * factories that share the same first-frame handling. Index 0 always yields a StaticKeyFrame taken
 * from the first entry alone. Each later index yields a segment that starts at the previous
 * entry's time and ends at the current one. constantBuilder and splineBuilder bind the functional
 * method to linearKeyFrame and splineKeyFrame.
 */
package com.obretra.bradetix;

import java.util.List;

public interface KeyFrameBuilder {

    KeyFrameBuilder constantBuilder = KeyFrameBuilder::linearKeyFrame;
    KeyFrameBuilder splineBuilder = KeyFrameBuilder::splineKeyFrame;

    KeyFrame buildKeyFrame(List<KeyFrameData> keyFrames, int index);

    /**
     * Has no predecessor to span from, so it keeps the first entry's own time and values; an empty
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    static StaticKeyFrame firstKeyFrame(List<KeyFrameData> keyFrames) {
        KeyFrameData firstFrame = keyFrames.get(0);

        return new StaticKeyFrame(
                firstFrame.getTime(),
                firstFrame.getPreValue(),
                firstFrame.getPostValue()
        );
    }

    static KeyFrame linearKeyFrame(List<KeyFrameData> keyFrames, int index) {
        if (index == 0) {
            return firstKeyFrame(keyFrames);
        }

        KeyFrameData previousKeyFrame = keyFrames.get(index - 1);
        KeyFrameData currentKeyFrame = keyFrames.get(index);

        // Start and duration come from neighbouring entries: previous time 1.0 and current time
        // 2.5 give start 1.0 and duration 1.5.
        return new LinearKeyFrame(
                previousKeyFrame.getTime(),
                currentKeyFrame.getTime() - previousKeyFrame.getTime(),
                previousKeyFrame.getPostValue(),
                currentKeyFrame.getPreValue(),
                currentKeyFrame.getPostValue()
        );
    }

    static KeyFrame splineKeyFrame(List<KeyFrameData> keyFrames, int index) {
        if (index == 0) {
            return firstKeyFrame(keyFrames);
        }

        // 获取关键帧数据
        KeyFrameData prevPrevFrame = keyFrames.get(Math.max(0, index - 2));
        KeyFrameData prevFrame = keyFrames.get(index - 1);
        KeyFrameData currentFrame = keyFrames.get(index);
        // Neighbours are clamped to the list bounds: at index 1 the entry before the previous one
        // is entry 0, the same as the previous entry, and at the last index the next entry is the
        // current one.
        KeyFrameData nextFrame = keyFrames.get(Math.min(keyFrames.size() - 1, index + 1));

        return new SplineKeyFrame(
                prevFrame.getTime(),
                currentFrame.getTime() - prevFrame.getTime(),

                prevPrevFrame.getPostValue(),
                prevFrame.getPostValue(),

                currentFrame.getPreValue(),
                nextFrame.getPreValue(),

                currentFrame.getPostValue()
        );
    }
}
