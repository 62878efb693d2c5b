/*
 * Mixes interleaved 16-bit audio frames into an int buffer for numSamples frames. accumulate
 * copies one channel, may add a second channel or the remaining channels, and then scales every
 * result by a fixed factor.
 */
package com.obretra.bradetix;

class SampleMixer {
    SampleMixer() {
    }

    static void accumulate(short[] audioData, int sampleStartIndex, int[] sampleBufferOut, int sampleStartIndexOut, int numSamples, int channelIndex, int monoChannelSelector, int stereoChannelSelector, int numChannels) {
        int i = 0;
        while (i < numSamples) {
            // Frame i+channelIndex starts at (i+channelIndex)*numChannels. For example,
            // numChannels 2, channelIndex 3, i 0 and monoChannelSelector 1 read index 7.
            sampleBufferOut[i + sampleStartIndexOut] = audioData[((i + channelIndex) * numChannels) + monoChannelSelector];
            i++;
        }
        // A non-negative selector adds that one channel. -2 adds channels 1 to numChannels-1. Any
        // other negative value leaves the copy unchanged.
        if (stereoChannelSelector > -1) {
            for (int i2 = 0; i2 < numSamples; i2++) {
                sampleBufferOut[i2 + sampleStartIndexOut] = sampleBufferOut[i2 + sampleStartIndexOut] + audioData[((i2 + channelIndex) * numChannels) + stereoChannelSelector];
            }
        } else if (stereoChannelSelector == -2) {
            // mix in every remaining channel
            for (int i3 = 1; i3 < numChannels; i3++) {
                for (int i4 = 0; i4 < numSamples; i4++) {
                    sampleBufferOut[i4 + sampleStartIndexOut] = sampleBufferOut[i4 + sampleStartIndexOut] + audioData[((i4 + channelIndex) * numChannels) + i3];
                }
            }
        }
        // Each output sample is multiplied by i6. When stereoChannelSelector is not -2 this is
        // 4096 / 2 = 2048.
        int i5 = 4096;
        // With -2 and four channels, the factor is 4096/4 = 1024.
        int i6 = stereoChannelSelector == -2 ? i5 / numChannels : i5 / 2;
        for (int i7 = 0; i7 < numSamples; i7++) {
            sampleBufferOut[i7 + sampleStartIndexOut] = sampleBufferOut[i7 + sampleStartIndexOut] * i6;
        }
    }
}
