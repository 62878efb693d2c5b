/*
 * Groups two smoothing channels, a short filter triple and three frame counters that reset()
 * returns to their start state in place.
 */
package com.obretra.bradetix;

/**
 * 平滑状态，包含两个通道、一个三元组和三个帧计数器。
 */
class SmoothingState {
    /**
     * 两个平滑通道。
     */
    final SmoothingChannel[] channels = new SmoothingChannel[2];

    final ShortTriple filter = new ShortTriple();

    int frameA = 0;

    int frameB = 0;

    int frameC = 0;

    SmoothingState() {
        for (int i = 0; i < 2; i++) {
            channels[i] = new SmoothingChannel();
        }
    }

    /**
     * Channels are reset, not reallocated, so references to them stay valid.
     */
    void reset() {
        for (int i = 0; i < 2; i++) {
            channels[i].reset();
        }

        filter.clear();

        frameA = 0;
        frameB = 0;
        frameC = 0;
    }
}
