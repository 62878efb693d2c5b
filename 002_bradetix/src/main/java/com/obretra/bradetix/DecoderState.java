/*
 * Holds the reusable decoder state: two DecoderBlock objects and a BitState, all created once,
 * plus eight integer counters. reset() returns every part to its starting values so one instance
 * can serve more than one stream. decodeBlock is a static helper that re-initialises a single
 * block, seeds its scale fields and flag, and then adds the ResidualCoder result for that block's
 * data.
 */
package com.obretra.bradetix;

class DecoderState {
    final DecoderBlock[] blocks = new DecoderBlock[2];
    final BitState bitState = new BitState();
    int sampleCount = 0;
    int rate = 0;
    int bitPos = 0;
    int scale = 0;
    int shift = 0;
    int phase = 0;
    int count = 0;
    int level = 0;

    DecoderState() {
        for (int i = 0; i < 2; i++) {
            this.blocks[i] = new DecoderBlock();
        }
    }

    void reset() {
        for (int i = 0; i < 2; i++) {
            this.blocks[i].reset();
        }
        this.bitState.reset();
        this.sampleCount = 0;
        this.rate = 0;
        this.bitPos = 0;
        this.scale = 0;
        this.shift = 0;
        this.phase = 0;
        this.count = 0;
        this.level = 0;
    }

    static int decodeBlock(DecoderBlock block) {
        int result = 0;

        // Reset runs first, so the scale, prevScale and flag assignments below are the last values
        // written before the residual decode.
        block.reset();

        block.scale = GaloisField.shiftRight(GaloisField.fromInt(3932160) - 2048, 8);
        block.prevScale = block.scale;
        block.flag = 1;

        result += ResidualCoder.decode(block.data);

        return result;
    }
}
