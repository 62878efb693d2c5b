/*
 * Rewrites the scratch tables for one frame and runs them through SampleCodec into the context's
 * pose buffer. It then derives the scratch value c, which must pass two require checks: above 0
 * and below 2048. For header version 2, the tables are first blended using a gain looked up from
 * flag1. The header flag is also reset afterwards. Every loop runs to sampleCount, so the scratch
 * arrays must hold at least that many entries.
 */
package com.obretra.bradetix;

class ModelPoseUpdater {

    static void update(DecodeContext context, DecodeScratch decodeScratch, int channel) {
        PoseBuffer2 poseBuffer = context.poseBuffer;
        if (context.header.version == 2) {
            int gainLimit = 0 - GainLookup.getGain(GaloisField.scale(decodeScratch.flag1 - 1536, 4));
            for (int sample = 0; sample < context.sampleCount; sample++) {
                decodeScratch.tables[sample] = GaloisField.blend(decodeScratch.tables[sample], decodeScratch.tables[sample], gainLimit);
            }
        }
        // A single scale factor, built from status and segment length, is shared by every sample
        // in the loop.
        int scaleFactor = GaloisField.xor(GaloisField.wrap(GaloisField.multiply(8894 - context.status, 21627)), context.segmentLength);
        for (int i = 0; i < context.sampleCount; i++) {
            int scaled = GaloisField.multiplyFixed(decodeScratch.dm[i], scaleFactor);
            int energy;
            // A positive ms entry scales the product directly. Otherwise the product is shifted by
            // the negated ms, saturating to Integer.MAX_VALUE once it reaches the guard.
            if (decodeScratch.ms[i] > 0) {
                energy = GaloisField.scale(scaled, decodeScratch.ms[i]);
            } else if (scaled >= GaloisField.saturatedAdd(Integer.MAX_VALUE, -decodeScratch.ms[i])) {
                energy = Integer.MAX_VALUE;
            } else {
                energy = GaloisField.shiftLeft(scaled, -decodeScratch.ms[i]);
            }
            int gain = decodeScratch.tables[i];
            int combined = GaloisField.subtract(energy, GaloisField.multiplyHigh(gain, gain));

            if (combined < 32767) {
                // Small values are recomputed with more precision
                int precise = GaloisField.fixedMultiplyShift(GaloisField.shiftLeft(energy, 16), gain, gain);
                GaloisField.require(precise > 0);
                int clipped = GaloisField.bitAnd(GaloisField.abs(precise), 8388607);
                decodeScratch.tables[i] = GaloisField.pack(clipped, 8);
            } else {
                int clipped = GaloisField.bitAnd(GaloisField.abs(combined), 32767);
                decodeScratch.tables[i] = GaloisField.pack(clipped, 16);
            }
        }

        // pcm gets the finished tables before the codec call. lastData keeps the pose buffer's
        // data array from before processing.
        System.arraycopy(decodeScratch.tables, 0, decodeScratch.pcm, 0, context.sampleCount);
        decodeScratch.lastData = poseBuffer.data;
        final OutputBuffer outputBuffer = new OutputBuffer(poseBuffer.data);
        // Channel 2 selects codec mode 1, and every other channel selects mode 0.
        SampleCodec.process(context.header.tables, decodeScratch.tables, outputBuffer, channel == 2 ? 1 : 0, context.sampleCount);

        poseBuffer.data = outputBuffer.data;

        if (context.header.version == 2) {
            if (decodeScratch.flag1 + GaloisField.saturatedAdd(context.fh, 8) > 128) {
                context.header.flag = 0;
            } else {
                context.header.flag = 1;
            }
        }
        // The header flag set just above picks the table entry, so this lookup must follow that
        // update.
        short h = CodecTables.table[context.header.version >> 1][context.header.flag];
        decodeScratch.c = 1229
                + GaloisField.add(-50, context.level)
                + GaloisField.multiply(-52428, context.base)
                + GaloisField.multiply(-409, decodeScratch.offset)
                + GaloisField.multiply(-818, decodeScratch.adjustment)
                + GaloisField.multiply(52429, h);

        GaloisField.require(decodeScratch.c > 0);
        GaloisField.require(decodeScratch.c < 2048);
    }
}
